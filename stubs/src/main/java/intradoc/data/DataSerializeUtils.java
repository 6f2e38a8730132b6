/*
 * Stand-in for the host framework's DataSerializeUtils: the serializer that binders travel in.
 */
package intradoc.data;

import intradoc.serialize.DataBinderSerializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;

public class DataSerializeUtils {
    protected static DataBinderSerializer m_serializer = new DataBinderSerializer();

    public static void setDataSerialize(DataBinderSerializer serializer) {
        m_serializer = serializer;
    }

    /** Binders always travel as UTF-8 text, so the server's encoding map is not needed. */
    public static void setEncodingMap(DataResultSet map) {
    }

    public static void send(DataBinder binder, Writer w) throws IOException {
        m_serializer.send(binder, w);
    }

    public static void receive(DataBinder binder, BufferedReader r) throws IOException, DataException {
        m_serializer.receive(binder, r);
    }
}
