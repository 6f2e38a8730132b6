/*
 * Stand-in for the host framework's DataSerializeUtils: the serializer that binders travel in, and
 * the ISO-to-Java encoding map the server reported.
 */
package intradoc.data;

import intradoc.serialize.DataBinderSerializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;

public class DataSerializeUtils {
    protected static DataBinderSerializer m_serializer = new DataBinderSerializer();
    protected static DataResultSet m_encodingMap;

    public static void setDataSerialize(DataBinderSerializer serializer) {
        m_serializer = serializer;
    }

    public static void setEncodingMap(DataResultSet map) {
        m_encodingMap = map;
    }

    public static void send(DataBinder binder, Writer w) throws IOException {
        m_serializer.send(binder, w);
    }

    public static void receive(DataBinder binder, BufferedReader r) throws IOException, DataException {
        m_serializer.receive(binder, r);
    }
}
