/*
 * Extends the inherited APP_INFO table with one more row that registers the PdfwAdminFrame
 * application, then puts the longer table in place of the old one.
 */
package pdfwatermark;

import intradoc.apps.shared.Applications;

public class PdfwAdminApps extends Applications {
    public PdfwAdminApps() {

        System.out.println("PdfwAdminApps - Constructor ...");

        // Row width is taken from the first row, so APP_INFO needs at least one row; existing rows
        // are shared by reference.
        String[][] appInfo = new String[APP_INFO.length + 1][APP_INFO[0].length];
        for (int i = 0; i < APP_INFO.length; i++) {
            appInfo[i] = APP_INFO[i];
        }

        appInfo[APP_INFO.length] = new String[] {
            "PdfwAdminFrame", //getName (Key to use in .hda)
            "pdfwatermark.PdfwAdminFrame", //getClassName (Fully class name of our Application)
            "apPdfwTitleCC",    //getTitleKey (Application Title)
            "",    //getFolderName
            "",    //getWindowMenuKey
            "0"    //getResID / used to set Icon
        };
        APP_INFO = appInfo;
    }

    /**
     * Report the release revision of this file.
     */
    public static Object idcVersionInfo(Object arg) {
        return "releaseInfo=dev,releaseRevision=$Rev: 88009 $";
    }
}
