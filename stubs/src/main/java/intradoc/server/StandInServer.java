/*
 * Stand-in for the content server that the admin client calls. Serves HTTP on 127.0.0.1:PORT (any
 * path): a POST carries a binder in the serializer's text form, with IdcService naming the
 * service, and is answered with a binder that always holds pdfwStatus. Everything it is sent is
 * kept under DATADIR: rules.hda, config.hda, and each template as a content item, one native file
 * a revision in vault/<dDocName>/<rev>.hda with its document info beside it in <rev>.meta.hda, and
 * the current revision's web-viewable copy in weblayout/<dDocName>.hda. Its starting data is
 * standin-settings.hda beside this class.
 * Start: java -cp target/classes intradoc.server.StandInServer PORT DATADIR
 */
package intradoc.server;

import intradoc.common.LocaleResources;
import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;
import intradoc.data.DataSerializeUtils;
import intradoc.resource.ResourceUtils;
import intradoc.shared.SharedObjects;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

public class StandInServer {
    protected final File m_dir;

    public StandInServer(File dataDir) {
        m_dir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Stand-in content server on http://127.0.0.1:" + server.getAddress().getPort()
                + "/ with data in " + new File(args[1]).getAbsolutePath());
    }

    public static HttpServer start(int port, File dataDir) throws IOException {
        dataDir.mkdirs();
        LocaleResources.m_strings.putAll(strings());
        SharedObjects.putEnvironmentValue("IntradocDir", dataDir.getAbsolutePath() + "/");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer handler = new StandInServer(dataDir);
        server.createContext("/", handler::handle);
        server.start();
        return server;
    }

    public void handle(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        DataBinder request = new DataBinder();
        DataBinder answer;
        try {
            DataSerializeUtils.receive(request,
                    new BufferedReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)));
            answer = execute(request);
        } catch (Exception e) {
            answer = failure(e);
        }
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(200, 0);
        try (Writer w = new OutputStreamWriter(ex.getResponseBody(), StandardCharsets.UTF_8)) {
            DataSerializeUtils.send(answer, w);
        }
    }

    protected static DataBinder failure(Exception e) {
        DataBinder answer = new DataBinder();
        answer.putLocal("StatusCode", "-1");
        answer.putLocal("StatusMessage", String.valueOf(e.getMessage()));
        return answer;
    }

    /** Runs the service that the request's IdcService names and returns its answer. */
    public synchronized DataBinder execute(DataBinder req) {
        DataBinder answer = new DataBinder();
        try {
            String service = String.valueOf(req.getLocal("IdcService"));
            DataBinder settings = settings();
            switch (service) {
            case "LOAD_USER_LOCALIZATION":
                answer.addResultSet("LocalizedStrings", toTable(strings(), "key", "text"));
                break;
            case "PDFW_GET_HELP_TABLE":
                answer.addResultSet("AppletHelpPages",
                        toTable(properties("pdfwatermark/help-pages.properties"), "helpKey", "helpPage"));
                break;
            case "PDFW_GET_RULES":
                DataBinder rules = read("rules.hda");
                answer.addResultSet("PdfwRulesDRS", rules != null ? rules.getResultSet("PdfwRulesDRS")
                        : new DataResultSet(new String[] { "pdfwRuleName", "pdfwCriteria", "pdfwTemplateID" }));
                answer.addResultSet("DocFieldMapping", settings.getResultSet("DocFieldMapping"));
                answer.addResultSet("PdfwTemplates", templates());
                copyOptionLists(settings, answer);
                break;
            case "PDFW_SAVE_RULES":
                store("rules.hda", req, "PdfwRulesDRS");
                break;
            case "PDFW_GET_TEMPLATE_NAMES":
                answer.addResultSet("PdfwTemplates", templates());
                answer.addResultSet("PdfwCustomFonts", settings.getResultSet("PdfwCustomFonts"));
                answer.putLocal("PDFW_ESIG_ENABLED", settings.getLocal("PDFW_ESIG_ENABLED"));
                answer.addResultSet("ESigUserDefinedSignatureFields",
                        settings.getResultSet("ESigUserDefinedSignatureFields"));
                break;
            case "PDFW_GET_TEMPLATE":
                String id = req.getLocal("pdfwTemplateID");
                int rev = latestRevision(id);
                if (rev == 0) {
                    answer.putLocal("pdfwStatus", "CONTENT_ID_NOT_FOUND");
                    return answer;
                }
                answer.merge(ResourceUtils.readDataBinder(docDir(id).getPath(), rev + ".hda"));
                break;
            case "PDFW_SAVE_NEW_TEMPLATE":
            case "PDFW_SAVE_TEMPLATE":
                return checkin(req, service.equals("PDFW_SAVE_NEW_TEMPLATE"), config(settings));
            case "PDFW_GET_CONFIG":
                answer.addResultSet("DefaultMetadata", config(settings));
                copyOptionLists(settings, answer);
                break;
            case "PDFW_SAVE_CONFIG":
                store("config.hda", req, "DefaultMetadata");
                break;
            default:
                throw new ServiceException("Unknown service " + service);
            }
            answer.putLocal("pdfwStatus", "OK");
            return answer;
        } catch (Exception e) {
            return failure(e);
        }
    }

    /** Checks a template in as a new content item, or as a new revision of its item. */
    protected DataBinder checkin(DataBinder req, boolean isNew, DataResultSet defaults) throws ServiceException {
        DataBinder answer = new DataBinder();
        String id = req.getLocal("pdfwTemplateID");
        int rev = latestRevision(id);
        if (id == null || id.length() == 0) {
            answer.putLocal("pdfwStatus", "SERVICE_ERROR");
            answer.putLocal("pdfwServerErrorText", "The template has no ID.");
            return answer;
        }
        if (isNew != (rev == 0)) {
            answer.putLocal("pdfwStatus", isNew ? "CONTENT_ID_IN_USE" : "CONTENT_ID_NOT_FOUND");
            return answer;
        }
        DataBinder info = new DataBinder();
        for (boolean more = defaults.first(); more; more = defaults.next()) {
            info.putLocal(defaults.getStringValue(0), defaults.getStringValue(1));
        }
        info.putLocal("dDocName", id);
        info.putLocal("dDocTitle", String.valueOf(req.getLocal("pdfwTemplateTitle")));
        info.putLocal("dRevisionID", String.valueOf(rev + 1));
        DataBinder content = new DataBinder();
        content.merge(req);
        content.removeLocal("IdcService");
        String dir = docDir(id).getPath();
        ResourceUtils.serializeDataBinder(dir, (rev + 1) + ".hda", content, true, true);
        ResourceUtils.serializeDataBinder(dir, (rev + 1) + ".meta.hda", info, true, true);
        try {
            webFile(id).getParentFile().mkdirs();
            Files.copy(nativeFile(id, String.valueOf(rev + 1)).toPath(), webFile(id).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new ServiceException(e);
        }
        answer.putLocal("pdfwTemplateID", id);
        answer.putLocal("pdfwStatus", "OK");
        return answer;
    }

    public File nativeFile(String id, String rev) {
        return new File(docDir(id), rev + ".hda");
    }

    public File webFile(String id) {
        return new File(m_dir, "weblayout/" + id + ".hda");
    }

    /** The current revision's document info, or null when there is no such content item. */
    public DataBinder currentDocInfo(String id) throws ServiceException {
        int rev = latestRevision(id);
        return rev == 0 ? null : ResourceUtils.readDataBinder(docDir(id).getPath(), rev + ".meta.hda");
    }

    protected File docDir(String id) {
        return new File(m_dir, "vault/" + id);
    }

    protected String[] contentIds() {
        String[] ids = new File(m_dir, "vault").list();
        ids = ids == null ? new String[0] : ids;
        Arrays.sort(ids);
        return ids;
    }

    protected int latestRevision(String id) {
        int rev = 0;
        while (id != null && id.length() > 0 && nativeFile(id, String.valueOf(rev + 1)).exists()) {
            rev++;
        }
        return rev;
    }

    protected DataResultSet templates() throws ServiceException {
        DataResultSet drs = new DataResultSet(new String[] { "dDocTitle", "dDocName" });
        for (String id : contentIds()) {
            DataBinder info = currentDocInfo(id);
            drs.addRow(new Vector<>(Arrays.asList(info.getLocal("dDocTitle"), id)));
        }
        return drs;
    }

    protected DataResultSet config(DataBinder settings) throws ServiceException {
        DataBinder config = read("config.hda");
        return (DataResultSet) (config != null ? config : settings).getResultSet("DefaultMetadata");
    }

    protected DataBinder read(String file) throws ServiceException {
        return ResourceUtils.readDataBinder(m_dir.getPath(), file);
    }

    protected void store(String file, DataBinder req, String resultSet) throws ServiceException {
        DataBinder kept = new DataBinder();
        kept.addResultSet(resultSet, req.getResultSet(resultSet));
        ResourceUtils.serializeDataBinder(m_dir.getPath(), file, kept, true, true);
    }

    protected static void copyOptionLists(DataBinder from, DataBinder to) {
        for (Enumeration e = from.getOptionLists(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            to.setOptionList(name, from.getOptionList(name));
        }
    }

    /** Local values as a one-row result set. */
    public static DataResultSet toRow(Properties props) {
        TreeMap<Object, Object> sorted = new TreeMap<>(props);
        DataResultSet drs = new DataResultSet(sorted.keySet().toArray(new String[0]));
        Vector<String> row = new Vector<>();
        for (Object v : sorted.values()) {
            row.add((String) v);
        }
        drs.addRow(row);
        return drs;
    }

    protected static DataResultSet toTable(Properties props, String keyColumn, String valueColumn) {
        DataResultSet drs = new DataResultSet(new String[] { keyColumn, valueColumn });
        for (Map.Entry<Object, Object> e : new TreeMap<>(props).entrySet()) {
            drs.addRow(new Vector<>(Arrays.asList((String) e.getKey(), (String) e.getValue())));
        }
        return drs;
    }

    /** The component's strings and the host's own few. */
    protected static Properties strings() throws IOException {
        Properties all = properties("pdfwatermark/strings.properties");
        all.putAll(properties("intradoc/server/host-strings.properties"));
        return all;
    }

    protected static Properties properties(String resource) throws IOException {
        Properties props = new Properties();
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream(resource);
                Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            props.load(r);
        }
        return props;
    }

    protected static DataBinder settings() throws Exception {
        DataBinder settings = new DataBinder();
        try (InputStream in = StandInServer.class.getResourceAsStream("standin-settings.hda")) {
            DataSerializeUtils.receive(settings, new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        }
        return settings;
    }
}
