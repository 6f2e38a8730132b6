/*
 * Stand-in for the host framework's binder serializer. One plain text form for a binder, used on
 * the wire and in files:
 *   @Properties LocalData / key=value lines / @end
 *   @ResultSet name / field count / field names / values row by row / @end
 *   @OptionList name / one value a line / @end
 * In values and keys, backslash, newline and carriage return are escaped as \\, \n and \r, and a
 * leading @ as \@. Lines starting with # outside those blocks are comments.
 */
package intradoc.serialize;

import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.data.DataResultSet;
import intradoc.data.ResultSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

public class DataBinderSerializer {
    public void send(DataBinder binder, Writer w) throws IOException {
        w.write("@Properties LocalData\n");
        for (Map.Entry<Object, Object> e : binder.getLocalData().entrySet()) {
            w.write(escape((String) e.getKey()) + "=" + escape((String) e.getValue()) + "\n");
        }
        w.write("@end\n");
        for (Enumeration en = binder.getResultSetList(); en.hasMoreElements();) {
            String name = (String) en.nextElement();
            ResultSet rs = binder.getResultSet(name);
            w.write("@ResultSet " + name + "\n" + rs.getFieldNames().length + "\n");
            for (String f : rs.getFieldNames()) {
                w.write(escape(f) + "\n");
            }
            for (Vector<String> row : rs.getRows()) {
                for (String v : row) {
                    w.write(escape(v) + "\n");
                }
            }
            w.write("@end\n");
        }
        for (Enumeration en = binder.getOptionLists(); en.hasMoreElements();) {
            String name = (String) en.nextElement();
            w.write("@OptionList " + name + "\n");
            for (Object v : binder.getOptionList(name)) {
                w.write(escape((String) v) + "\n");
            }
            w.write("@end\n");
        }
        w.flush();
    }

    public void receive(DataBinder binder, BufferedReader r) throws IOException, DataException {
        String line;
        while ((line = r.readLine()) != null) {
            if (line.equals("@Properties LocalData")) {
                while (!(line = next(r)).equals("@end")) {
                    int eq = line.indexOf('=');
                    binder.putLocal(unescape(line.substring(0, eq)), unescape(line.substring(eq + 1)));
                }
            } else if (line.startsWith("@ResultSet ")) {
                String name = line.substring("@ResultSet ".length());
                String[] fields = new String[Integer.parseInt(next(r))];
                for (int i = 0; i < fields.length; i++) {
                    fields[i] = unescape(next(r));
                }
                DataResultSet drs = new DataResultSet(fields);
                Vector<String> row = new Vector<>();
                while (!(line = next(r)).equals("@end")) {
                    row.add(unescape(line));
                    if (row.size() == fields.length) {
                        drs.addRow(row);
                        row = new Vector<>();
                    }
                }
                binder.addResultSet(name, drs);
            } else if (line.startsWith("@OptionList ")) {
                String name = line.substring("@OptionList ".length());
                Vector<String> list = new Vector<>();
                while (!(line = next(r)).equals("@end")) {
                    list.add(unescape(line));
                }
                binder.setOptionList(name, list);
            } else if (line.length() > 0 && !line.startsWith("#")) {
                throw new DataException("Unexpected line in binder: " + line);
            }
        }
    }

    protected static String next(BufferedReader r) throws IOException, DataException {
        String line = r.readLine();
        if (line == null) {
            throw new DataException("Binder text ends before @end");
        }
        return line;
    }

    protected static String escape(String s) {
        s = s.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
        return s.startsWith("@") ? "\\" + s : s;
    }

    protected static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                c = s.charAt(++i);
                c = c == 'n' ? '\n' : c == 'r' ? '\r' : c;
            }
            b.append(c);
        }
        return b.toString();
    }
}
