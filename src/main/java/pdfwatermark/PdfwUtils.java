/*
 * Static helpers for the PDF watermark code: they find the file of a document's current revision,
 * build a temp-directory path, split strings and strip whitespace, expand $USER$, $DATE$, $TIME$
 * and $$Field$$ tokens in watermark text, and bring stored template binders up to version 1.3.
 * getLatestObjectPath runs the doc info query and loads the current row into a binder. It then
 * passes that binder to computeNative, which runs the GET_FILE service, or to
 * computeCurrentReleaseWebPath, which needs a Service context. parseText does every substitution
 * through replaceToken, and upgradeTemplate chains the step upgrades starting from the template's
 * recorded version. The helpers keep no state and report progress through trace.
 */
package pdfwatermark;

import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.Report;
import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.data.DataResultSet;
import intradoc.data.FieldInfo;
import intradoc.data.ResultSet;
import intradoc.data.Workspace;
import intradoc.filestore.FileStoreProviderHelper;
import intradoc.resource.ResourceUtils;
import intradoc.server.Service;
import intradoc.server.ServiceManager;
import intradoc.shared.SharedObjects;

import java.io.File;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class PdfwUtils {

    /**
     * Find the file path of the current revision of a dDoc
     */
    protected static String getLatestObjectPath(
        boolean wantNativePath,
        Workspace ws,
        ExecutionContext cxt,
        String dDocName)
        throws ServiceException, DataException {

        trace(false, "getLatestObjectPath", "Called for dDocName " + dDocName);

        DataBinder params = new DataBinder();
        params.putLocal("dDocName", dDocName);

        trace(
            false,
            "getLatestObjectPath",
            "Doing the docInfo query for template dDocName " + dDocName);

        // The query gets only dDocName in its binder. A null or empty result releases the
        // connection and returns null, so callers must handle a missing document.
        ResultSet rset = ws.createResultSet("QdocInfoCurrentIndexed", params);

        if (rset == null || rset.isEmpty()) {
            trace(
                false,
                "getLatestObjectPath",
                "Got NO query result for dDocName " + dDocName);
            ws.releaseConnection();
            return null;

        } else {
            trace(false, "getLatestObjectPath", "Got a real query result");
        }

        /* Fetch info about the current doc */
        DataResultSet curObjInfo = new DataResultSet();
        // The rows are copied into a DataResultSet before the connection is released, so the
        // metadata stays usable afterwards.
        curObjInfo.copy(rset);
        ws.releaseConnection();

        /* Locate the current doc on disk */
        long curLastModified = 0;
        boolean currentIsValid = false;
        String newPath = null;
        // The current row's properties become the binder's local data, so the path helpers see
        // every column of the revision along with dDocName.
        params.setLocalData(curObjInfo.getCurrentRowProps());

        if (wantNativePath) {
            newPath = computeNative(ws, params, cxt);
        } else {
            newPath = computeCurrentReleaseWebPath(params, cxt);
        }

        trace(false, "getLatestObjectPath", "Got newPath " + newPath);

        // File.lastModified returns 0 for a missing or unreadable file, so only a positive value
        // marks the computed path as present on disk.
        if (newPath != null) {
            File f = new File(newPath);
            curLastModified = f.lastModified();
            trace(
                false,
                "getLatestObjectPath",
                "Got curLastModified " + curLastModified);

            if (curLastModified > 0) {
                currentIsValid = true;
            }
        }

        trace(false, "getLatestObjectPath", "Returning newPath " + newPath);
        // The path is returned even when no file was found on disk. Null comes only from an empty
        // query or a path computation that produced none.
        return newPath;
    }

    /**
     * Compute path for the Native file for our dDoc
     */
    protected static String computeNative(
        Workspace ws,
        DataBinder params,
        ExecutionContext cxt)
        throws DataException, ServiceException {

        trace(false, "computeNative", "Called with ExecutionContext");
        trace(false, "computeNative", "Create the GET_FILE Service");
        // GET_FILE is initialised with the caller's binder, which must already hold the revision
        // metadata that getLatestObjectPath put there.
        Service service = ServiceManager.getInitializedService("GET_FILE", params, ws);
        long timeIn = System.currentTimeMillis();

        service.setConditionVar("IsInternalLoadOnly", true);
        String filePath = null;

        try {
            trace(false, "computeNative", "Call Service.doUnsecuredRequestInternal");
            service.doUnsecuredRequestInternal();
            trace(false, "computeNative", "Fetch the PrimaryFilePath");
            // The native path is read from the service's cached PrimaryFilePath after the request.
            // Any exception is only traced, which leaves filePath null for the caller.
            filePath = (String) service.getCachedObject("PrimaryFilePath");

        } catch (ServiceException se) {
            trace(false, "computeNative", "Unexpected ServiceException " + se);

        } catch (Exception ex) {
            trace(false, "computeNative", "Unexpected Exception " + ex);
            
        } finally {
            // clear runs whether or not the request failed, before the elapsed time is measured.
            service.clear();
        }

        long timeOut = System.currentTimeMillis();
        trace(
            false,
            "computeNative",
            "GET_FILE Elapsed msec = " + (timeOut - timeIn));

        trace(false, "computeNative", "Returning filePath " + filePath);
        return filePath;
    }

    protected static String computeCurrentReleaseWebPath(
        DataBinder params,
        ExecutionContext cxt)
        throws ServiceException, DataException {

        // Only a Service context supplies the m_fileUtils helper that resolves the webViewableFile
        // rendition path. Any other context ends in a localized ServiceException.
        if (cxt instanceof Service) {
            /* Compute path using webViewableFile folder & service */
            Service svc = (Service) cxt;
            FileStoreProviderHelper utils = svc.m_fileUtils;
            return utils.computeRenditionPath(params, "webViewableFile", svc);
        }

        /* Cannot continue without the Service object */
        throw new ServiceException(
            LocaleResources.localizeMessage(
                "!csPdfwErrImproperCallToComputeCurrentReleaseWebPath",
                null));
    }

    protected static String getPdfwTempDir() {
        /* Location of pdfwatermark temp directory */
        String idcDir = SharedObjects.getEnvironmentValue("IntradocDir");
        // No separator is inserted here, so IntradocDir must end with a slash for the result to be
        // a path under data/pdfwatermark/temp/.
        return idcDir + "data/pdfwatermark/temp/";
    }

    protected static String[] splitString(String s, String delim) {
        Vector<String> v = new Vector<String>();

        /* Isolate patterns of interest */
        int startIdx, endIdx;
        startIdx = 0;
        // For example, splitString("a,b,,c", ",") gives [a, b, "", c]. A string without the
        // delimiter gives a one-element array holding the whole string, and an empty string gives
        // one empty element.
        endIdx = s.indexOf(delim);

        while (endIdx != -1) {
            /* Found a pattern of interest */
            v.add(s.substring(startIdx, endIdx));

            /* Consume the whole delimiter and continue */
            startIdx = endIdx + delim.length();
            endIdx = s.indexOf(delim, startIdx);
        }

        /* Add any residual portion of string to the vector */
        v.add(s.substring(startIdx));

        /* Return vector contents as a string array */
        String v2s[] = new String[v.size()];

        for (int idx = 0; idx < v.size(); idx++) {
            v2s[idx] = v.elementAt(idx);
        }

        return v2s;
    }

    protected static String squeezeOutWhitespace(String s) {
        /* Convert a String containing whitespace to
         * a String in which all whitespace is removed
         * entirely
         */

        /* Start by breaking into independent chunks */
        String[] chunks = s.split(" ");
        String pr = "";

        /* Recombine to a string in which whitespace
         * has disappeared
         */
        for (int ci = 0; ci < chunks.length; ci++) {
            // Chunks come from splitting on single spaces, and trim also drops tabs or newlines at
            // each chunk's ends, so "a b\t c" becomes "abc".
            pr += chunks[ci].trim();
        }
        return pr;
    }

    protected static String parseText(
        ExecutionContext cxt,
        String user,
        DataResultSet drsPdfInfo,
        String text) {

        /* Obtain formatted date and time */
        Date d = new Date();
        // Date and time are taken from the same Date object and formatted for the context's
        // locale, so both describe one moment.
        String date = LocaleResources.localizeDateOnly(d, cxt);
        String time = LocaleResources.localizeTimeOnly(d, cxt);
        trace(false, "parseText", "Got localized date = " + date);
        trace(false, "parseText", "Got localized time = " + time);

        /* Replace $...$ tokens in the input text with values */
        String mod = text;
        // Each fixed token is replaced at every occurrence in the text, not just the first.
        mod = replaceToken(mod, "$USER$", user);
        mod = replaceToken(mod, "$DATE$", date);
        mod = replaceToken(mod, "$TIME$", time);

        /* Replace $$FieldName$$ tokens with metadata values */
        FieldInfo fiPdfInfo = new FieldInfo();
        // Metadata values are always read from the first row of drsPdfInfo.
        drsPdfInfo.first();
        int startIdx = mod.indexOf("$$");
        int endIdx = -1;

        while (startIdx != -1) {
            // The closing pair is searched from just past the opening one, so "$$$$" produces an
            // empty field name.
            endIdx = mod.indexOf("$$", startIdx + "$$".length());

            if (endIdx != -1) {
                /* Attempt to substitute a field value */
                String mdFieldName =
                    mod.substring(startIdx + "$$".length(), endIdx);
                trace(
                    false,
                    "parseText",
                    "Found embedded metadata field name =  " + mdFieldName);

                // A known field has every occurrence of its token replaced, and a blank value is
                // replaced with nothing. For example, with dDocTitle = Plan, "T: $$dDocTitle$$"
                // becomes "T: Plan".
                if (drsPdfInfo.getFieldInfo(mdFieldName, fiPdfInfo)) {
                    String val = drsPdfInfo.getStringValue(fiPdfInfo.m_index);
                    String token = mod.substring(startIdx, endIdx+"$$".length());
                    
                    if ((val != null) && (val.length() > 0)) {
                        /* Perform substitution of a local metadata value */
                        trace(
                            false,
                            "parseText",
                            "Replacing token " + token + " with MD value " + val);
                        mod = replaceToken(mod, token, val); 
                        
                    } else { 
                        trace(false, "parseText", "Ignoring blank value for field name " + mdFieldName);
                        mod = replaceToken(mod, token, ""); 
                    }

                    // Scanning restarts from the beginning because the substitution shifted every
                    // later index.
                    startIdx = mod.indexOf("$$");
                    
                } else {
                    /* No matching metadata for this field name, skip past it */
                    trace(
                        false,
                        "parseText",
                        "No FieldInfo found for name =  " + mdFieldName);
                    // An unknown name is left in place, and scanning resumes after its closing
                    // pair so that pair is not read as a new opening. For example, "$$Nope$$
                    // $$dDocTitle$$" keeps the first token and still replaces the second.
                    startIdx = mod.indexOf("$$", endIdx + "$$".length());
                }

            } else {
                /* No more possible substitutions */
                break;
            }
        }

        return mod;
    }

    protected static String replaceToken(String data, String token, String newVal) {
        
        /* Find matches until there are no more */
        int startIdx = data.indexOf(token);
        int endIdx = -1;

        // Without a match the input string itself is returned, with no copy built.
        if (startIdx == -1) {
            return data;
        }

        /* Replace as needed
         */
        String mod = data;
        
        while (startIdx != -1) {
            /* Rebuild with substitution */
            String a = mod.substring(0, startIdx);
            String b = mod.substring(startIdx + token.length());
            mod = a + newVal + b;
            
            /* Find another match */
            startIdx = mod.indexOf(token, startIdx + newVal.length());
        }

        return mod;
    }

    protected static DataBinder upgradeTemplate(DataBinder oldTemplate) {

        trace(false, "upgradeTemplate", "Function entry ...");

        /* Always return newest Template version */
        String version = oldTemplate.getLocal("pdfwTemplateVersion");
        trace(false, "upgradeTemplate", "Found Template version " + version);

        if (version.equals("1.3")) {
            trace(false, "upgradeTemplate", "Template is current");
            return oldTemplate;
            
        } else if (version.equals("1.2")) {
            trace(false, "upgradeTemplate", "Upgrade 1.2 to 1.3");
            return upgradeTemplate_12_to_13(oldTemplate);
            
        } else if (version.equals("1.1")) {
            trace(false, "upgradeTemplate", "Upgrade 1.1 to 1.3");
            return upgradeTemplate_12_to_13(
                upgradeTemplate_11_to_12(
                    oldTemplate));
            
        } else if (version.equals("1.0")) {
            trace(false, "upgradeTemplate", "Upgrade 1.0 to 1.3");
            return upgradeTemplate_12_to_13(
                upgradeTemplate_11_to_12(
                    upgradeTemplate_10_to_11(
                        oldTemplate)));
        }

        return null;
    }

    protected static DataBinder upgradeTemplate_10_to_11(DataBinder oldTemplate) {

        trace(false, "upgradeTemplate_10_to_11", "Function entry ...");

        /* Copy main binder fields */
        DataBinder newTemplate = new DataBinder();
        // Only the local values and the two watermark tables are carried into the new binder.
        // Other result sets of the old template are not added here.
        newTemplate.setLocalData(oldTemplate.getLocalData());
        newTemplate.putLocal("pdfwTemplateVersion", "1.1");

        /* See if an owner password was stored (is optional)
         * and copy if it is present
         */
        String ownerPwd = oldTemplate.getLocal("pwdwOwnerPassword");

        if (ownerPwd != null) {
            newTemplate.putLocal("pdfwOwnerPassword", ownerPwd);
            newTemplate.removeLocal("pwdwOwnerPassword");
        } else {
            /* No stored owner password, define the new key as blank */
            newTemplate.putLocal("pdfwOwnerPassword", "");
        }

        /* Do the known groups in order, adding two columns */
        DataResultSet drsOldTextWM =
            (DataResultSet) oldTemplate.getResultSet("PdfwTextWatermarks");

        if (drsOldTextWM != null) {
            /* Copy rows from old to new, appending default values
             * for the two new columns
             */
            DataResultSet drsNewTextWM = new DataResultSet(PdfwDefs.DRS_TEXTWM_COLS);

            // first() rewinds the cursor so every row is copied, whatever position the table was
            // left at.
            drsOldTextWM.first();
            while (drsOldTextWM.isRowPresent()) {
                Vector<String> vals = forceVectorToString(drsOldTextWM.getCurrentRowValues());
                
                /* Add the two new columns */
                vals.addElement("0");
                vals.addElement("0");
                drsNewTextWM.addRow(vals);
                drsOldTextWM.next();
            }

            newTemplate.addResultSet("PdfwTextWatermarks", drsNewTextWM);
        }

        DataResultSet drsOldImageWM =
            (DataResultSet) oldTemplate.getResultSet("PdfwImageWatermarks");

        if (drsOldImageWM != null) {
            /* Copy rows from old to new, appending default values
             * for the two new columns
             */
            DataResultSet drsNewImageWM = new DataResultSet(PdfwDefs.DRS_IMAGEWM_1_1_COLS);

            drsOldImageWM.first();
            while (drsOldImageWM.isRowPresent()) {
                Vector<String> vals = forceVectorToString(drsOldImageWM.getCurrentRowValues());
                
                /* Add the two new columns */
                vals.addElement("0");
                vals.addElement("0");
                drsNewImageWM.addRow(vals);
                // This rebuild mirrors the text table: two trailing "0" values per row, with
                // columns taken from the 1.1 layout, so the 1.3 step adds scaleFactor.
                drsOldImageWM.next();
            }

            newTemplate.addResultSet("PdfwImageWatermarks", drsNewImageWM);
        }

        return newTemplate;
    }

    protected static DataBinder upgradeTemplate_11_to_12(DataBinder oldTemplate) {
        
        trace(false, "upgradeTemplate_11_to_12", "Function entry ...");

        DataBinder newTemplate = new DataBinder();

        trace(false, "upgradeTemplate_11_to_12", "Copy merge to newTemplate");
        // The whole old binder is merged in, and only the two keys below are then set on top of
        // it.
        newTemplate.merge(oldTemplate);

        trace(false, "upgradeTemplate_11_to_12", "Set passwords unencrypted");
        // pdfwPasswordsEncrypted is always forced to 0 here, which marks the stored passwords as
        // unencrypted.
        newTemplate.putLocal("pdfwPasswordsEncrypted", "0");

        trace(false, "upgradeTemplate_11_to_12", "Update version to 1.3");
        newTemplate.putLocal("pdfwTemplateVersion", "1.3");
        
        return newTemplate;
    }


    protected static DataBinder upgradeTemplate_12_to_13(DataBinder oldTemplate) {
        
        /* V 1.3 upgrade: 
         *  - add image setting scaleFactor
         *  - default passwords to unencrypted when not set
         */

        trace(false, "upgradeTemplate_12_to_13", "Function entry ...");

        /* Start with 1.2 upgraded template */
        DataBinder newTemplate = new DataBinder();
        trace(false, "upgradeTemplate_12_to_13", "Copy merge to newTemplate");
        newTemplate.merge(oldTemplate);

        String pwdEncrypt = newTemplate.getLocal("pdfwPasswordsEncrypted");
        
        // An existing encryption flag is kept, and only a missing or empty one defaults to 0. The
        // 1.1 step, by contrast, always overwrites it.
        if ((pwdEncrypt == null) || (pwdEncrypt.length() == 0)) {
            trace(false, "upgradeTemplate_12_to_13", "Set passwords unencrypted");
            newTemplate.putLocal("pdfwPasswordsEncrypted", "0");
        }
        
        DataResultSet drsOldImageWM =
            (DataResultSet) oldTemplate.getResultSet("PdfwImageWatermarks");

        if (drsOldImageWM != null) {
            
            /* Look for scaleFactor presence */
            int colIdx = drsOldImageWM.getFieldInfoIndex("scaleFactor");
            
            // A table that already has scaleFactor is left as merged. Older tables are rebuilt
            // with 100 appended to each row, which requires DRS_IMAGEWM_COLS to end with
            // scaleFactor.
            if (colIdx == -1) {
                /* Does not exist in old table - need to insert default */
                DataResultSet drsNewImageWM = new DataResultSet(PdfwDefs.DRS_IMAGEWM_COLS);

                drsOldImageWM.first();
                
                while (drsOldImageWM.isRowPresent()) {
                    
                    Vector<String> vals = forceVectorToString(drsOldImageWM.getCurrentRowValues());

                    vals.addElement(PdfwDefs.IMAGEWM_DEFAULT_SCALE_FACTOR);
                    drsNewImageWM.addRow(vals);
                    drsOldImageWM.next();
                }
                
                newTemplate.addResultSet("PdfwImageWatermarks", drsNewImageWM);
            }
        }            
        
        trace(false, "upgradeTemplate_12_to_13", "Update version to 1.3");
        // The version is stamped last, so a template reaching this point is always marked current.
        newTemplate.putLocal("pdfwTemplateVersion", "1.3");

        return newTemplate;
    }
    
    protected static String v11_Decode_XXX(String cryptValue) {

        String decKey = "<DECRYPTION_KEY>";

        PdfwIntradocCrypto pic = new PdfwIntradocCrypto();
        int length[] = new int[1];

        byte[] tmp = PdfwDataConversion.uudecode(cryptValue, length);

        /* Copy the matching array and length bytes */
        byte[] d = new byte[length[0]];
        // uudecode reports the decoded byte count through the one-element length array, and the
        // buffer is cut to that count before decryption.
        System.arraycopy(tmp, 0, d, 0, length[0]);
        byte[] result = pic.decrypt(d, decKey.getBytes());
        // Leading and trailing whitespace is trimmed from the decrypted text before it is
        // returned.
        String plainText = new String(result).trim();

        trace(false, "v11_Decode", "Decoded plainText value");

        return plainText;
    }    
      
    public static Object idcVersionInfo( Object arg ) {
        // Returns a fixed release-info string, and the argument is ignored.
        return "releaseInfo=dev,releaseRevision=$Rev: 166237 $";
    }

    /** Force Vector of any object to Vector of strings */
    public static Vector<String> forceVectorToString(Vector v) {

        // A null vector gives null. Each element is cast to String, so any element of another type
        // throws ClassCastException.
        if (v == null) return null;

        Vector<String> vs = new Vector<String>();
        Enumeration e = v.elements();

        while (e.hasMoreElements()) {
            String s = (String) e.nextElement();
            vs.addElement(s);
        }

        return vs;
    }

    /** Standard trace function */
    protected static void trace( boolean force, String caller, String msg )
    {
        String origin = "PdfwUtils." + caller + "( )";
        String fullMsg = origin + " - " + msg;
        // Messages go to the pdfwatermark trace section, prefixed with PdfwUtils and the caller's
        // name. force additionally prints the message to standard output.
        Report.trace( "pdfwatermark", fullMsg, null );

        if (force) {
            /* Tracing we cannot afford to lose, send it to STDOUT as well */
            System.out.println( fullMsg );
        }
    }
    
    /** Standard trace function */
    protected static void trace( String caller, String msg ) {
        // This overload never forces console output.
        PdfwUtils.trace(false, caller, msg);
    }
    
    /** Drop contents of the binder to a file */
    protected static void dumpBinder(DataBinder binder) throws ServiceException
    {
        // The file name comes from DataBinder's file counter, so successive dumps get distinct
        // names in the fixed directory.
        String binderDump = DataBinder.getNextFileCounter() + ".txt";
        String dir = "c:/temp/";
        ResourceUtils.serializeDataBinder(
            dir, binderDump, binder, true, false);
    }
}
