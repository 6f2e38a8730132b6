/*
 * Holds the shared constants of a PDF watermarking component: setting and local-data key names,
 * service codes and status strings, result-set names with their column arrays and matching
 * column-index constants, watermark values paired with localization keys, and e-signature field
 * keys. It keeps no state and runs no logic apart from one static method that returns a fixed
 * string; other code reads these values by name. The main rule is positional: each CI index
 * constant must equal the position of its column in the array it indexes. Each PROP name is also
 * read from such an array by that index when the class initializes.
 */
package pdfwatermark;

/**
 * Every member is static and there are no instance fields. Protected access opens the constants to
 * classes in the pdfwatermark package and to subclasses in other packages.
 */
public class PdfwDefs
{
//	---------------------------------------------------
//	Default Init Values and IDC Error Codes
//	---------------------------------------------------

	// Defaults.
	protected static final String PDFW_VERSION	 					= "11.1.1.3.0  Build 20110419"; // v11.1.1.3.0
	/**
	 * The String and int constants here that are set from literals are compile-time constants,
	 * which Java copies into each class that uses them. After changing one, every class that reads
	 * it must be recompiled, or that class keeps the old value.
	 */
	protected static final String PDFW_COMPONENTNAME 				= "PDFWatermark";
	/**
	 * PDFW_COMPONENTNAME_LC holds the same letters as PDFW_COMPONENTNAME in lower case, so a
	 * change to one needs the matching change to the other.
	 */
	protected static final String PDFW_COMPONENTNAME_LC 			= "pdfwatermark";
	protected static final String PDFW_FORCE_DYN_REQUEST_PROP		= "pdfwForceDynRequest";

	// Optimizer
	protected static final String PDFW_OPTIMIZER_USE_OPTIMIZER			= "PdfwOptimizerUseOptimizer";
	/**
	 * The optimizer group pairs two setting key names with two marker strings. Both markers begin
	 * and end with $$, the same text as TOK_MD_NAME_DELIM, and neither marker is a substring of
	 * the other.
	 */
	protected static final String PDFW_OPTIMIZER_COMMAND_LINE_TEMPLATE 	= "PdfwOptimizerCommandLineTemplate";
	protected static final String PDFW_OPTIMIZER_COMMAND_LINE_INFILE	= "$$INFILE$$";
	protected static final String PDFW_OPTIMIZER_COMMAND_LINE_OUTFILE	= "$$OUTFILE$$";
	/**
	 * A plain int of 100 with no unit stated in the constant; the code that reads it decides how
	 * it is applied.
	 */
	protected static final int    PDFW_OPTIMIZER_TIMEOUT				= 100;

	// Templates and Attribute Info

	protected static final String PDFW_TEMPLATE_TYPE_FIELD_NAME 	= "xPdfwTemplateType";
	/**
	 * PDFW_MDK_TEMPLATE_DOCTYPE is a key name, while PDFW_TEMPLATE_DEFAULT_DOCTYPE is a literal
	 * value held in a separate constant; nothing here links the default to the key.
	 */
	protected static final String PDFW_MDK_TEMPLATE_DOCTYPE			= "PdfwTemplateDocType";
	protected static final String PDFW_TEMPLATE_DEFAULT_DOCTYPE		= "ADACCT";
	/**
	 * The metadata field name xPdfwTemplateID is not the same string as the local data key
	 * pdfwTemplateID in COM_LDK_TEMPLATE_ID. They differ in the leading x and in the case of the
	 * P, so the two are not interchangeable.
	 */
	protected static final String PDFW_TEMPLATE_ID_FIELD_NAME 		= "xPdfwTemplateID";
	protected static final String PDFW_TEMPLATETYPE_NORMAL			= "PDFW_Template";

	// Template design defaults and limits
	protected static final int PDFW_PAGE_TOP_BOTTOM_MARGIN		= 36;
	/**
	 * The four layout values are ints with no unit stated. PDFW_LINE_SPACING is zero, so adding it
	 * to a line height leaves that height unchanged.
	 */
	protected static final int PDFW_LINE_SPACING				= 0;
	protected static final int PDFW_BLOCK_CENTER_COLUMN_OFFSET	= 150;
	protected static final int PDFW_BLOCK_SPACING				= 18;

//	---------------------------------------------------
//	HCSVC Services
//	---------------------------------------------------
	protected static final String COM_LDK_FUNCTION 						= "pdfwFunction";

	// svc codes
	protected static final String SVC_GET_RULES							= "PDFW_GET_RULES";
	/**
	 * The nine service codes all begin with PDFW_ and are distinct. SVC_SAVE_TEMPLATE and
	 * SVC_SAVE_NEW_TEMPLATE are separate codes, and nothing here maps one to the other.
	 */
	protected static final String SVC_SAVE_RULES						= "PDFW_SAVE_RULES";
	protected static final String SVC_GET_TEMPLATE_NAMES				= "PDFW_GET_TEMPLATE_NAMES";
	protected static final String SVC_GET_TEMPLATE						= "PDFW_GET_TEMPLATE";
	protected static final String SVC_GET_CONFIG						= "PDFW_GET_CONFIG";
	protected static final String SVC_SAVE_TEMPLATE						= "PDFW_SAVE_TEMPLATE";
	protected static final String SVC_SAVE_NEW_TEMPLATE					= "PDFW_SAVE_NEW_TEMPLATE";
	protected static final String SVC_SAVE_CONFIG						= "PDFW_SAVE_CONFIG";
	protected static final String SVC_GET_HELP_TABLE					= "PDFW_GET_HELP_TABLE";

	// Statuses passed back from service calls.
	protected static final String COM_STATUS_OK							= "OK";
	/**
	 * Statuses are plain strings that are compared by value. COM_STATUS_OK is the single OK value,
	 * and the other five name distinct conditions.
	 */
	protected static final String COM_STATUS_IDINUSE					= "CONTENT_ID_IN_USE";
	protected static final String COM_STATUS_IDNOTFOUND					= "CONTENT_ID_NOT_FOUND";
	protected static final String COM_STATUS_IDCHECKEDOUT				= "CONTENT_ID_CHECKED_OUT";
	protected static final String COM_STATUS_ACCVIO						= "ACCESS_VIOLATION";
	protected static final String COM_STATUS_SERVICE_ERROR				= "SERVICE_ERROR";

	// Local Data Keys.
	protected static final String COM_LDK_STATUS 			= "pdfwStatus";
	/**
	 * COM_LDK_TEMPLATE_TITLE and COM_LDK_TEMPLATE_ID are the two entries of TDB_METADATA. That
	 * array refers to these constants rather than copying their text, so changing either value
	 * changes it too.
	 */
	protected static final String COM_LDK_TEMPLATE_TITLE	= "pdfwTemplateTitle";
	protected static final String COM_LDK_TEMPLATE_ID		= "pdfwTemplateID";
	protected static final String COM_LDK_SERVER_ERROR_TEXT	= "pdfwServerErrorText";
	protected static final String COM_LDK_RESULTSET			= "pdfwResultSet";
	


//	---------------------------------------------------
//	Data ResultSets
//	---------------------------------------------------
	// ResultSets

	//  Custom Fonts ResultSet
	protected static final String DRS_CUSTOM_FONTS = "PdfwCustomFonts";
	/**
	 * DRS_FONTS_CI_ indices address this array by position. For example,
	 * DRS_FONTS_COLS[DRS_FONTS_CI_RUNDIR] is pdfwFontRunDirection. Inserting a column anywhere but
	 * the end shifts every later index.
	 */
	protected static final String[] DRS_FONTS_COLS =
	{
		"pdfwFontCallingName",
		"pdfwFontFileName",
		"pdfwFontRunDirection"
	};
	protected static final int DRS_FONTS_CI_CALLINGNAME		= 0;
	protected static final int DRS_FONTS_CI_FILENAME		= 1;
	protected static final int DRS_FONTS_CI_RUNDIR			= 2;

	// Run direction list...
	protected static final String FONTS_RUNDIR_LTR = "LTR";
	/**
	 * The four run-direction codes are distinct three-letter strings. None of them appears in any
	 * VMAP table here, so none has a localization key in this class.
	 */
	protected static final String FONTS_RUNDIR_RTL = "RTL";
	protected static final String FONTS_RUNDIR_VDN = "VDN";
	protected static final String FONTS_RUNDIR_VUP = "VUP";

	
	//  Rules ResultSet Def
	protected static final String DRS_RULES_NAME = "PdfwRulesDRS";
	/**
	 * The same positional rule applies to the rules columns. Index 2 is pdfwTemplateID, which is
	 * the same string as COM_LDK_TEMPLATE_ID, so this column name and that local data key cannot
	 * drift apart without one of them being edited.
	 */
	protected static final String[] DRS_RULES_COLS =
	{
		"pdfwRuleName",		// Rule name
		"pdfwCriteria",		// Resolved text criteria
		"pdfwTemplateID"	// Template ID
	};
	protected static final int DRS_RULES_CI_RULENAME	= 0;
	protected static final int DRS_RULES_CI_CRITERIA	= 1;
	protected static final int DRS_RULES_CI_TEMPLATEID	= 2;

	//  PDF Field Mapping ResultSet
	protected static final String DRS_FIELDS_NAME = "DocFieldMapping";
	/**
	 * docField at index 0 is shared with the criteria result set below, so column 0 of either set
	 * holds a document field name.
	 */
	protected static final String[] DRS_FIELDS_COLS =
	{
		"docField",		// doc field name
		"caption"		// caption
	};
	protected static final int DRS_FIELDS_CI_DOCFIELD	= 0;
	protected static final int DRS_FIELDS_CI_CAPTION	= 1;

	//  Watermark Criteria ResultSet
	protected static final String DRS_CRITERIA_NAME = "DocValueMapping";
	/**
	 * The second column, value, is the same text as PROP_VALUE and as the second column of the
	 * config metadata set.
	 */
	protected static final String[] DRS_CRITERIA_COLS =
	{
		"docField",		// doc field name
		"value"			// value of docField
	};
	protected static final int DRS_CRITERIA_CI_DOCFIELD	= 0;
	protected static final int DRS_CRITERIA_CI_VALUE		= 1;

	//  Config Metadata ResultSet
	protected static final String DRS_CONFIGMD_NAME = "DefaultMetadata";
	/**
	 * The field column here is named field. This differs from docField in the two mapping sets and
	 * from fieldname in PROP_FIELDNAME, so each set must be read with its own column names.
	 */
	protected static final String[] DRS_CONFIGMD_COLS =
	{
		"field",				// metadata field name
		"value"					// value of field
	};
	protected static final int DRS_CONFIGMD_CI_FIELD	= 0;
	protected static final int DRS_CONFIGMD_CI_VALUE	= 1;

	//  Templates ResultSet
	protected static final String DRS_TEMPLATES_NAME = "PdfwTemplates";
	/**
	 * The two column names, dDocTitle and dDocName, also appear among CS_REQD_CHECKIN_FIELDS.
	 * Title comes first, so DRS_TEMPLATES_CI_TEMPLATEID is 1, the same order as the title and ID
	 * keys in TDB_METADATA.
	 */
	protected static final String[] DRS_TEMPLATES_COLS =
	{
		"dDocTitle",			// Template Title
		"dDocName"				// Template ID
	};
	protected static final int DRS_TEMPLATES_CI_TEMPLATETITLE	= 0;
	protected static final int DRS_TEMPLATES_CI_TEMPLATEID		= 1;

	// HelpPages ResultSet
	protected static final String DRS_HELP_TABLE_NAME = "AppletHelpPages";

	//  Any ResultSet.
	protected static final String PROP_NAME = "name";
	/**
	 * Generic property names that are not tied to one result set. PROP_VALUE equals the value
	 * column name used by two sets above. PROP_NAME, PROP_CRITERIA, PROP_TEMPLATE and
	 * PROP_FIELDNAME match no column name in this class.
	 */
	protected static final String PROP_CRITERIA = "criteria";
	protected static final String PROP_TEMPLATE = "template";
	protected static final String PROP_FIELDNAME = "fieldname";
	protected static final String PROP_VALUE = "value";
	
//	---------------------------------------------------
//	Watermark Defs
//	---------------------------------------------------	
	// PDF Tokenizing Strings and delimiters	
	protected static final String TOK_PAGENUM			= "$PAGE$";
	/**
	 * Page tokens are wrapped in single $ signs. $PAGE$ is not a substring of $PAGE_COUNT$,
	 * because after $PAGE the count token continues with an underscore. Replacing one token in a
	 * string therefore never alters the other.
	 */
	protected static final String TOK_PAGECOUNT			= "$PAGE_COUNT$";	
	protected static final String TOK_USERNAME			= "$USER$";
	protected static final String TOK_DATE				= "$DATE$";
	protected static final String TOK_TIME				= "$TIME$";
	/**
	 * TOK_MD_NAME_DELIM is the two-character $$, the same text that opens and closes the optimizer
	 * INFILE and OUTFILE markers.
	 */
	protected static final String TOK_MD_NAME_DELIM		= "$$";	
	
	/**
	 * PWDENC_DO_PWD_ENCODE is a key name and the three encodings are values. Each password key has
	 * its own encoding key, whose name is the password key with Encoding appended.
	 */
	protected static final String PWDENC_DO_PWD_ENCODE				= "IsStripPasswords";			
	protected static final String PWDENC_ENCODE_INTRADOC			= "Intradoc";
	protected static final String PWDENC_ENCODE_CLEARTEXT			= "ClearText";
	protected static final String PWDENC_ENCODE_AES					= "AES";
	/**
	 * PWDENC_LDK_USERPWD and PWDENC_LDK_OWNERPWD hold the same strings as TDB_LDK_USERPWD and
	 * TDB_LDK_OWNERPWD, so both sets of names address the same entries. Changing the text in one
	 * pair but not the other would split them.
	 */
	protected static final String PWDENC_LDK_USERPWD				= "pdfwUserPassword";
	protected static final String PWDENC_LDK_USERPWD_ENC			= "pdfwUserPasswordEncoding";
	protected static final String PWDENC_LDK_OWNERPWD				= "pdfwOwnerPassword";
	protected static final String PWDENC_LDK_OWNERPWD_ENC			= "pdfwOwnerPasswordEncoding";	
	
//	---------------------------------------------------
//	Template Debug and Parsing
//	---------------------------------------------------	
	protected static final String TDB_VERSION_1_0 = "1.0";
	/**
	 * Version values are strings. Ordering them with String.compareTo works for these four, but
	 * not once a minor number reaches two digits: "1.10" sorts before "1.9".
	 */
	protected static final String TDB_VERSION_1_1 = "1.1";	
	protected static final String TDB_VERSION_1_2 = "1.2";	
	protected static final String TDB_VERSION = "1.3";	
	
	/**
	 * These two keys use a bl prefix rather than pdfw, unlike the other TDB keys. Neither of them
	 * is listed in TDB_FIELDS.
	 */
	protected static final String TDB_LDK_CSFIELDTYPES					= "blFieldTypes";
	protected static final String TDB_LDK_CSDATEFORMAT					= "blDateFormat";
	protected static final String TDB_LDK_SECURITYLEVEL					= "pdfwSecurityLevel";
	protected static final String TDB_LDK_USERPWD						= "pdfwUserPassword";
	/**
	 * Its value differs from TDB_LDK_OWNERPWD only in the first four letters, pwdw against pdfw.
	 * It is not part of TDB_FIELDS.
	 */
	protected static final String TDB_LDK_OWNERPWD_TYPO					= "pwdwOwnerPassword";	// misspelled owner password key
	protected static final String TDB_LDK_OWNERPWD						= "pdfwOwnerPassword";
	protected static final String TDB_LDK_ALLOWPRINT					= "pdfwAllowPrinting";
	protected static final String TDB_LDK_ALLOWCOPY						= "pdfwAllowCopy";
	protected static final String TDB_LDK_VERSION						= "pdfwTemplateVersion";
	protected static final String TDB_LDK_PWDSENCRYPTED					= "pdfwPasswordsEncrypted";

	/**
	 * An int cap of 31. A password of 32 characters is over it.
	 */
	protected static final int PDFW_MAX_PWD_LENGTH = 31;
	
	/**
	 * Seven keys in a fixed order, with the version key first. Because the array refers to the key
	 * constants, a changed key value shows up here without editing this line.
	 */
	protected static final String[] TDB_FIELDS 		= {TDB_LDK_VERSION, TDB_LDK_SECURITYLEVEL, TDB_LDK_USERPWD, TDB_LDK_OWNERPWD, TDB_LDK_ALLOWPRINT, TDB_LDK_ALLOWCOPY, TDB_LDK_PWDSENCRYPTED};
	/**
	 * Like every array in this class, this one is final only as a reference. Its elements can
	 * still be assigned, and every user shares the same instance.
	 */
	protected static final String[] TDB_METADATA 	= {COM_LDK_TEMPLATE_TITLE, COM_LDK_TEMPLATE_ID};

	
//	---------------------------------------------------
//	Text Watermarks
//	---------------------------------------------------	
	// Resultset Def
	protected static final String DRS_TEXTWM_NAME = "PdfwTextWatermarks";
	/**
	 * The older text layout matches DRS_TEXTWM_COLS in its first eleven entries, positions 0 to
	 * 10, and has no x_coord or y_coord. The CI constants up to DRS_TEXTWM_CI_PAGE_RANGE_MODIFIER
	 * address both arrays alike, while indices 11 and 12 exist only in the newer one.
	 */
	protected static final String[] DRS_TEXTWM_1_0_COLS =
	{
		"text",					// String
		"location",				// LOV				CENTER | HEADER | FOOTER | EXPLICIT
		"rotation",				// Integer
		"alignment",			// LOV				ALIGN_LEFT | ALIGN_RIGHT | ALIGN_CENTER
		"fontName",				// LOV				see VMAP_TEXT_FONTNAME
		"fontSize",				// Integer
		"fontWeight",			// LOV				NORMAL | BOLD | ITALIC | BOLDITALIC
		"fontColor",			// LOV				BLACK | BLUE | CYAN | DARK_GRAY | GRAY | GREEN | LIGHT_GRAY | MAGENTA | ORANGE | PINK | RED | WHITE | YELLOW
		"layer",				// LOV				OVER | UNDER		
		"pageRange",			// String
		"pageRangeModifier"		// LOV				ALL | ODD_ONLY | EVEN_ONLY
	};
	/**
	 * Thirteen columns, indices 0 to 12, matched one to one by the DRS_TEXTWM_CI_ constants that
	 * follow.
	 */
	protected static final String[] DRS_TEXTWM_COLS =
	{
		"text",					// String
		"location",				// LOV				CENTER | HEADER | FOOTER | EXPLICIT
		"rotation",				// Integer
		"alignment",			// LOV				ALIGN_LEFT | ALIGN_RIGHT | ALIGN_CENTER
		"fontName",				// LOV				see VMAP_TEXT_FONTNAME
		"fontSize",				// Integer
		"fontWeight",			// LOV				NORMAL | BOLD | ITALIC | BOLDITALIC
		"fontColor",			// LOV				BLACK | BLUE | CYAN | DARK_GRAY | GRAY | GREEN | LIGHT_GRAY | MAGENTA | ORANGE | PINK | RED | WHITE | YELLOW
		"layer",				// LOV				OVER | UNDER		
		"pageRange",			// String
		"pageRangeModifier",	// LOV				ALL | ODD_ONLY | EVEN_ONLY
		"x_coord",				// Integer
		"y_coord"				// Integer
	};

	// Ci Defs
	protected static final int DRS_TEXTWM_CI_TEXT				= 0;
	/**
	 * Each index equals the array position of the column it names. For example,
	 * DRS_TEXTWM_CI_FONTCOLOR is 7 and DRS_TEXTWM_COLS[7] is fontColor. A new column must be
	 * appended with a new index, or every later index must be renumbered.
	 */
	protected static final int DRS_TEXTWM_CI_LOCATION			= 1;
	protected static final int DRS_TEXTWM_CI_ROTATION			= 2;
	protected static final int DRS_TEXTWM_CI_ALIGNMENT			= 3;
	protected static final int DRS_TEXTWM_CI_FONTNAME			= 4;
	protected static final int DRS_TEXTWM_CI_FONTSIZE			= 5;
	protected static final int DRS_TEXTWM_CI_FONTWEIGHT			= 6;
	protected static final int DRS_TEXTWM_CI_FONTCOLOR			= 7;
	protected static final int DRS_TEXTWM_CI_LAYER				= 8;
	protected static final int DRS_TEXTWM_CI_PAGE_RANGE			= 9;
	protected static final int DRS_TEXTWM_CI_PAGE_RANGE_MODIFIER= 10;
	protected static final int DRS_TEXTWM_CI_X_COORD			= 11;
	protected static final int DRS_TEXTWM_CI_Y_COORD			= 12;

	/**
	 * PROP_TW_ names are read out of DRS_TEXTWM_COLS during class initialization, so they must
	 * stay below the array. Java rejects a forward reference by simple name to a static field in
	 * an initializer. Because these names come from array access, they are not compile-time
	 * constants and are not inlined into other classes.
	 */
	protected static final String PROP_TW_TEXT				= DRS_TEXTWM_COLS[ DRS_TEXTWM_CI_TEXT ];
	protected static final String PROP_TW_LOCATION			= DRS_TEXTWM_COLS[ DRS_TEXTWM_CI_LOCATION ];
	protected static final String PROP_TW_ROTATION			= DRS_TEXTWM_COLS[ DRS_TEXTWM_CI_ROTATION ];
	protected static final String PROP_TW_ALIGNMENT		= DRS_TEXTWM_COLS[ DRS_TEXTWM_CI_ALIGNMENT ];
	protected static final String PROP_TW_FONTNAME			= DRS_TEXTWM_COLS[ DRS_TEXTWM_CI_FONTNAME ];
	protected static final String PROP_TW_FONTSIZE			= DRS_TEXTWM_COLS[ DRS_TEXTWM_CI_FONTSIZE ];
	protected static final String PROP_TW_FONTWEIGHT		= DRS_TEXTWM_COLS[ DRS_TEXTWM_CI_FONTWEIGHT ];
	protected static final String PROP_TW_FONTCOLOR		= DRS_TEXTWM_COLS[ DRS_TEXTWM_CI_FONTCOLOR ];
	protected static final String PROP_TW_LAYER			= DRS_TEXTWM_COLS[ DRS_TEXTWM_CI_LAYER ];
	protected static final String PROP_TW_PAGE_RANGE			= DRS_TEXTWM_COLS[ DRS_TEXTWM_CI_PAGE_RANGE ];
	protected static final String PROP_TW_PAGE_RANGE_MODIFIER	= DRS_TEXTWM_COLS[ DRS_TEXTWM_CI_PAGE_RANGE_MODIFIER ];
	protected static final String PROP_TW_X_COORD	= DRS_TEXTWM_COLS[ DRS_TEXTWM_CI_X_COORD ];
	protected static final String PROP_TW_Y_COORD	= DRS_TEXTWM_COLS[ DRS_TEXTWM_CI_Y_COORD ];

	// Values and localization keys.
	protected static final String DRS_TEXTWM_VAL_LOCATION_CENTER				= "CENTER";
	/**
	 * Each value is paired with a localization key. The same location texts CENTER, HEADER, FOOTER
	 * and EXPLICIT recur for image and signature watermarks with keys of their own, so comparing
	 * values alone cannot tell the three kinds apart.
	 */
	protected static final String DRS_TEXTWM_LOCKEY_LOCATION_CENTER				= "apPdfwTemplValTextLocCenter";
	protected static final String DRS_TEXTWM_VAL_LOCATION_HEADER				= "HEADER";
	protected static final String DRS_TEXTWM_LOCKEY_LOCATION_HEADER				= "apPdfwTemplValTextLocHeader";
	protected static final String DRS_TEXTWM_VAL_LOCATION_FOOTER				= "FOOTER";
	protected static final String DRS_TEXTWM_LOCKEY_LOCATION_FOOTER				= "apPdfwTemplValTextLocFooter";
	protected static final String DRS_TEXTWM_VAL_LOCATION_EXPLICIT				= "EXPLICIT";
	protected static final String DRS_TEXTWM_LOCKEY_LOCATION_EXPLICIT			= "apPdfwTemplValTextLocExplicit";

	/**
	 * Alignment values carry an ALIGN_ prefix, unlike the location values, so ALIGN_CENTER and
	 * CENTER are different strings.
	 */
	protected static final String DRS_TEXTWM_VAL_ALIGN_LEFT						= "ALIGN_LEFT";
	protected static final String DRS_TEXTWM_LOCKEY_ALIGN_LEFT					= "apPdfwTemplValTextAlignLeft";
	protected static final String DRS_TEXTWM_VAL_ALIGN_RIGHT					= "ALIGN_RIGHT";
	protected static final String DRS_TEXTWM_LOCKEY_ALIGN_RIGHT					= "apPdfwTemplValTextAlignRight";
	protected static final String DRS_TEXTWM_VAL_ALIGN_CENTER					= "ALIGN_CENTER";
	protected static final String DRS_TEXTWM_LOCKEY_ALIGN_CENTER				= "apPdfwTemplValTextAlignCenter";

	/**
	 * Font values are kept exactly as written, with upper case for the first five and mixed case
	 * and hyphens for the rest. A String.equals test against them is exact in case and
	 * punctuation.
	 */
	protected static final String DRS_TEXTWM_VAL_FONTNAME_COURIER				= "COURIER";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_COURIER			= "apPdfwTemplValFontNameCourier";

	protected static final String DRS_TEXTWM_VAL_FONTNAME_TIMES_ROMAN			= "TIMES_ROMAN";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_TIMES_ROMAN		= "apPdfwTemplValFontNameTimesRoman";
	protected static final String DRS_TEXTWM_VAL_FONTNAME_HELVETICA				= "HELVETICA";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_HELVETICA			= "apPdfwTemplValFontNameHelvetica";
	protected static final String DRS_TEXTWM_VAL_FONTNAME_SYMBOL				= "SYMBOL";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_SYMBOL				= "apPdfwTemplValFontNameSymbol";
	protected static final String DRS_TEXTWM_VAL_FONTNAME_ZAPFDINGBATS			= "ZAPFDINGBATS";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_ZAPFDINGBATS		= "apPdfwTemplValFontNameZapfDingbats";

	/**
	 * None of these eleven hyphenated names is in LIST_VAR_WEIGHT_FONTS, and neither are SYMBOL
	 * and ZAPFDINGBATS. Only the first three font values are listed there.
	 */
	protected static final String DRS_TEXTWM_VAL_FONTNAME_STSONG_LIGHT			= "STSong-Light";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_STSONG_LIGHT		= "apPdfwTemplValFontNameSTSongLight";
	protected static final String DRS_TEXTWM_VAL_FONTNAME_STSONGSTD_LIGHT		= "STSongStd-Light";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_STSONGSTD_LIGHT	= "apPdfwTemplValFontNameSTSongStdLight";
	protected static final String DRS_TEXTWM_VAL_FONTNAME_MHEI_MEDIUM			= "MHei-Medium";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_MHEI_MEDIUM		= "apPdfwTemplValFontNameMHeiMedium";
	protected static final String DRS_TEXTWM_VAL_FONTNAME_MSUNG_LIGHT			= "MSung-Light";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_MSUNG_LIGHT		= "apPdfwTemplValFontNameMSungLight";
	protected static final String DRS_TEXTWM_VAL_FONTNAME_MSUNGSTD_LIGHT		= "MSungStd-Light";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_MSUNGSTD_LIGHT		= "apPdfwTemplValFontNameMSungStdLight";
	protected static final String DRS_TEXTWM_VAL_FONTNAME_HEISEIMIN_W3			= "HeiseiMin-W3";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_HEISEIMIN_W3		= "apPdfwTemplValFontNameHeiseiMinW3";
	protected static final String DRS_TEXTWM_VAL_FONTNAME_HEISEIKAKUGO_W5		= "HeiseiKakuGo-W5";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_HEISEIKAKUGO_W5	= "apPdfwTemplValFontNameHeiseiKakuGoW5";
	protected static final String DRS_TEXTWM_VAL_FONTNAME_KOZMINPRO_REGULAR		= "KozMinPro-Regular";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_KOZMINPRO_REGULAR	= "apPdfwTemplValFontNameKozMinProRegular";
	protected static final String DRS_TEXTWM_VAL_FONTNAME_HYGOTHIC_MEDIUM		= "HYGoThic-Medium";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_HYGOTHIC_MEDIUM	= "apPdfwTemplValFontNameHYGoThicMedium";
	protected static final String DRS_TEXTWM_VAL_FONTNAME_HYSMYEONGJO_MEDIUM	= "HYSMyeongJo-Medium";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_HYSMYEONGJO_MEDIUM	= "apPdfwTemplValFontNameHYSMyeongJoMedium";
	protected static final String DRS_TEXTWM_VAL_FONTNAME_HYSMYEONGJOSTD_MEDIUM	= "HYSMyeongJoStd-Medium";
	protected static final String DRS_TEXTWM_LOCKEY_FONTNAME_HYSMYEONGJOSTD_MEDIUM	= "apPdfwTemplValFontNameHYSMyeongJoStdMedium";

	/**
	 * BOLDITALIC is a single token, not BOLD plus ITALIC. An equals test for BOLD does not match
	 * it, although a contains test would.
	 */
	protected static final String DRS_TEXTWM_VAL_FONTWEIGHT_NORMAL				= "NORMAL";
	protected static final String DRS_TEXTWM_LOCKEY_FONTWEIGHT_NORMAL			= "apPdfwTemplValFontWeightNormal";
	protected static final String DRS_TEXTWM_VAL_FONTWEIGHT_BOLD				= "BOLD";
	protected static final String DRS_TEXTWM_LOCKEY_FONTWEIGHT_BOLD				= "apPdfwTemplValFontWeightBold";
	protected static final String DRS_TEXTWM_VAL_FONTWEIGHT_ITALIC				= "ITALIC";
	protected static final String DRS_TEXTWM_LOCKEY_FONTWEIGHT_ITALIC			= "apPdfwTemplValFontWeightItalic";
	protected static final String DRS_TEXTWM_VAL_FONTWEIGHT_BOLDITALIC			= "BOLDITALIC";
	protected static final String DRS_TEXTWM_LOCKEY_FONTWEIGHT_BOLDITALIC		= "apPdfwTemplValFontWeightBoldItalic";

	/**
	 * Thirteen color values, in the same order as the rows of VMAP_TEXT_FONTCOLOR. DARK_GRAY and
	 * LIGHT_GRAY both contain GRAY, so only an exact match tells them apart from GRAY.
	 */
	protected static final String DRS_TEXTWM_VAL_FONTCOLOR_BLACK				= "BLACK";
	protected static final String DRS_TEXTWM_LOCKEY_FONTCOLOR_BLACK				= "apPdfwTemplValFontColorBlack";
	protected static final String DRS_TEXTWM_VAL_FONTCOLOR_BLUE					= "BLUE";
	protected static final String DRS_TEXTWM_LOCKEY_FONTCOLOR_BLUE				= "apPdfwTemplValFontColorBlue";
	protected static final String DRS_TEXTWM_VAL_FONTCOLOR_CYAN					= "CYAN";
	protected static final String DRS_TEXTWM_LOCKEY_FONTCOLOR_CYAN				= "apPdfwTemplValFontColorCyan";
	protected static final String DRS_TEXTWM_VAL_FONTCOLOR_DARK_GRAY			= "DARK_GRAY";
	protected static final String DRS_TEXTWM_LOCKEY_FONTCOLOR_DARK_GRAY			= "apPdfwTemplValFontColorDarkGray";
	protected static final String DRS_TEXTWM_VAL_FONTCOLOR_GRAY					= "GRAY";
	protected static final String DRS_TEXTWM_LOCKEY_FONTCOLOR_GRAY				= "apPdfwTemplValFontColorGray";
	protected static final String DRS_TEXTWM_VAL_FONTCOLOR_GREEN				= "GREEN";
	protected static final String DRS_TEXTWM_LOCKEY_FONTCOLOR_GREEN				= "apPdfwTemplValFontColorGreen";
	protected static final String DRS_TEXTWM_VAL_FONTCOLOR_LIGHT_GRAY			= "LIGHT_GRAY";
	protected static final String DRS_TEXTWM_LOCKEY_FONTCOLOR_LIGHT_GRAY		= "apPdfwTemplValFontColorLightGray";
	protected static final String DRS_TEXTWM_VAL_FONTCOLOR_MAGENTA				= "MAGENTA";
	protected static final String DRS_TEXTWM_LOCKEY_FONTCOLOR_MAGENTA			= "apPdfwTemplValFontColorMagenta";
	protected static final String DRS_TEXTWM_VAL_FONTCOLOR_ORANGE				= "ORANGE";
	protected static final String DRS_TEXTWM_LOCKEY_FONTCOLOR_ORANGE			= "apPdfwTemplValFontColorOrange";
	protected static final String DRS_TEXTWM_VAL_FONTCOLOR_PINK					= "PINK";
	protected static final String DRS_TEXTWM_LOCKEY_FONTCOLOR_PINK				= "apPdfwTemplValFontColorPink";
	protected static final String DRS_TEXTWM_VAL_FONTCOLOR_RED					= "RED";
	protected static final String DRS_TEXTWM_LOCKEY_FONTCOLOR_RED				= "apPdfwTemplValFontColorRed";
	protected static final String DRS_TEXTWM_VAL_FONTCOLOR_WHITE				= "WHITE";
	protected static final String DRS_TEXTWM_LOCKEY_FONTCOLOR_WHITE				= "apPdfwTemplValFontColorWhite";
	protected static final String DRS_TEXTWM_VAL_FONTCOLOR_YELLOW				= "YELLOW";
	protected static final String DRS_TEXTWM_LOCKEY_FONTCOLOR_YELLOW			= "apPdfwTemplValFontColorYellow";

	/**
	 * OVER and UNDER are also used, as equal strings, for the image and signature layers.
	 */
	protected static final String DRS_TEXTWM_VAL_LAYER_OVER						= "OVER";
	protected static final String DRS_TEXTWM_LOCKEY_LAYER_OVER					= "apPdfwTemplValTextLayerOver";
	protected static final String DRS_TEXTWM_VAL_LAYER_UNDER					= "UNDER";
	protected static final String DRS_TEXTWM_LOCKEY_LAYER_UNDER					= "apPdfwTemplValTextLayerUnder";
	
	/**
	 * The page range modifiers have a value list, but the pageRange column itself is free text and
	 * has none here.
	 */
	protected static final String DRS_TEXTWM_VAL_PAGE_RANGE_MOD_ALL				= "ALL";
	protected static final String DRS_TEXTWM_LOCKEY_PAGE_RANGE_MOD_ALL			= "apPdfwTemplValTextPagesAll";
	protected static final String DRS_TEXTWM_VAL_PAGE_RANGE_MOD_ODD_ONLY		= "ODD_ONLY";
	protected static final String DRS_TEXTWM_LOCKEY_PAGE_RANGE_MOD_ODD_ONLY		= "apPdfwTemplValTextPagesOddOnly";
	protected static final String DRS_TEXTWM_VAL_PAGE_RANGE_MOD_EVEN_ONLY		= "EVEN_ONLY";
	protected static final String DRS_TEXTWM_LOCKEY_PAGE_RANGE_MOD_EVEN_ONLY	= "apPdfwTemplValTextPagesEvenOnly";
	
//	---------------------------------------------------
//	Image Watermarks
//	---------------------------------------------------
	// Resultset Def
	protected static final String DRS_IMAGEWM_NAME = "PdfwImageWatermarks";
	/**
	 * Image layouts grow by appending. The first has five columns, the second adds x_coord and
	 * y_coord at 5 and 6, and DRS_IMAGEWM_COLS adds scaleFactor at 7. Indices 0 to 4 are valid in
	 * all three arrays.
	 */
	protected static final String[] DRS_IMAGEWM_1_0_COLS =	{"imageID", "location", "layer", "pageRange", "pageRangeModifier" };
	protected static final String[] DRS_IMAGEWM_1_1_COLS =	{"imageID", "location", "layer", "pageRange", "pageRangeModifier", "x_coord", "y_coord" };
	protected static final String[] DRS_IMAGEWM_COLS =	{"imageID", "location", "layer", "pageRange", "pageRangeModifier", "x_coord", "y_coord", "scaleFactor" };
	
	// Ci Defs
	protected static final int DRS_IMAGEWM_CI_IMAGEID					= 0;
	protected static final int DRS_IMAGEWM_CI_LOCATION					= 1;
	protected static final int DRS_IMAGEWM_CI_LAYER						= 2;
	protected static final int DRS_IMAGEWM_CI_PAGE_RANGE				= 3;
	protected static final int DRS_IMAGEWM_CI_PAGE_RANGE_MODIFIER		= 4;
	protected static final int DRS_IMAGEWM_CI_X_COORD					= 5;
	protected static final int DRS_IMAGEWM_CI_Y_COORD					= 6;
	/**
	 * scaleFactor at 7 exists only in DRS_IMAGEWM_COLS. It is the only image column with a default
	 * declared here, IMAGEWM_DEFAULT_SCALE_FACTOR, which is held as the string 100 rather than an
	 * int.
	 */
	protected static final int DRS_IMAGEWM_CI_SCALE_FACTOR				= 7;
	
	/**
	 * PROP_IW_ names are derived the same way as PROP_TW_. For example, PROP_IW_SCALE_FACTOR
	 * resolves to DRS_IMAGEWM_COLS[7], scaleFactor.
	 */
	protected static final String PROP_IW_IMAGEID				= DRS_IMAGEWM_COLS[ DRS_IMAGEWM_CI_IMAGEID ];
	protected static final String PROP_IW_LOCATION				= DRS_IMAGEWM_COLS[ DRS_IMAGEWM_CI_LOCATION ];
	protected static final String PROP_IW_LAYER				= DRS_IMAGEWM_COLS[ DRS_IMAGEWM_CI_LAYER ];
	protected static final String PROP_IW_PAGE_RANGE			= DRS_IMAGEWM_COLS[ DRS_IMAGEWM_CI_PAGE_RANGE ];
	protected static final String PROP_IW_PAGE_RANGE_MODIFIER	= DRS_IMAGEWM_COLS[ DRS_IMAGEWM_CI_PAGE_RANGE_MODIFIER ];
	protected static final String PROP_IW_X_COORD				= DRS_IMAGEWM_COLS[ DRS_IMAGEWM_CI_X_COORD ];
	protected static final String PROP_IW_Y_COORD				= DRS_IMAGEWM_COLS[ DRS_IMAGEWM_CI_Y_COORD ];
	protected static final String PROP_IW_SCALE_FACTOR			= DRS_IMAGEWM_COLS[ DRS_IMAGEWM_CI_SCALE_FACTOR ];
	
	// Default scale factor...
	protected static final String IMAGEWM_DEFAULT_SCALE_FACTOR	= "100";

	// Values and localization keys.
	protected static final String DRS_IMAGEWM_VAL_LOCATION_CENTER				= "CENTER";
	/**
	 * The image values repeat the text watermark strings. Only the localization keys differ, with
	 * Image in place of Text.
	 */
	protected static final String DRS_IMAGEWM_LOCKEY_LOCATION_CENTER			= "apPdfwTemplValImageLocCenter";
	protected static final String DRS_IMAGEWM_VAL_LOCATION_HEADER				= "HEADER";
	protected static final String DRS_IMAGEWM_LOCKEY_LOCATION_HEADER			= "apPdfwTemplValImageLocHeader";
	protected static final String DRS_IMAGEWM_VAL_LOCATION_FOOTER				= "FOOTER";
	protected static final String DRS_IMAGEWM_LOCKEY_LOCATION_FOOTER			= "apPdfwTemplValImageLocFooter";
	protected static final String DRS_IMAGEWM_VAL_LOCATION_EXPLICIT				= "EXPLICIT";
	protected static final String DRS_IMAGEWM_LOCKEY_LOCATION_EXPLICIT			= "apPdfwTemplValImageLocExplicit";
	
	protected static final String DRS_IMAGEWM_VAL_LAYER_OVER					= "OVER";
	protected static final String DRS_IMAGEWM_LOCKEY_LAYER_OVER					= "apPdfwTemplValImageLayerOver";
	protected static final String DRS_IMAGEWM_VAL_LAYER_UNDER					= "UNDER";
	protected static final String DRS_IMAGEWM_LOCKEY_LAYER_UNDER				= "apPdfwTemplValImageLayerUnder";

	protected static final String DRS_IMAGEWM_VAL_PAGE_RANGE_MOD_ALL			= "ALL";
	protected static final String DRS_IMAGEWM_LOCKEY_PAGE_RANGE_MOD_ALL			= "apPdfwTemplValImagePagesAll";
	protected static final String DRS_IMAGEWM_VAL_PAGE_RANGE_MOD_ODD_ONLY		= "ODD_ONLY";
	protected static final String DRS_IMAGEWM_LOCKEY_PAGE_RANGE_MOD_ODD_ONLY	= "apPdfwTemplValImagePagesOddOnly";
	protected static final String DRS_IMAGEWM_VAL_PAGE_RANGE_MOD_EVEN_ONLY		= "EVEN_ONLY";
	protected static final String DRS_IMAGEWM_LOCKEY_PAGE_RANGE_MOD_EVEN_ONLY	= "apPdfwTemplValImagePagesEvenOnly";
	
//	---------------------------------------------------
//	e-Signature Watermarks
//	---------------------------------------------------
	// Resultset Def
	protected static final String DRS_SIGNATUREWM_NAME 	= "PdfwSignatureWatermarks";
	/**
	 * The signature layout has eleven columns, with blockLabel and fields first, followed by
	 * location, font, layer, page range and coordinate columns. It has no rotation, alignment or
	 * fontWeight column.
	 */
	protected static final String[] DRS_SIGNATUREWM_COLS =	{"blockLabel", "fields", "location", "fontName", "fontSize", "fontColor", "layer", "pageRange", "pageRangeModifier", "x_coord", "y_coord" };

	// Ci Defs
	protected static final int DRS_SIGNATUREWM_CI_BLOCK_LABEL			= 0;
	/**
	 * Indices run from 0 to 10 over DRS_SIGNATUREWM_COLS. fontName is at 3 here but at 4 in the
	 * text layout, so text and signature indices are not interchangeable.
	 */
	protected static final int DRS_SIGNATUREWM_CI_FIELDS				= 1;
	protected static final int DRS_SIGNATUREWM_CI_LOCATION				= 2;
	protected static final int DRS_SIGNATUREWM_CI_FONTNAME				= 3;
	protected static final int DRS_SIGNATUREWM_CI_FONTSIZE				= 4;
	protected static final int DRS_SIGNATUREWM_CI_FONTCOLOR				= 5;
	protected static final int DRS_SIGNATUREWM_CI_LAYER					= 6;
	protected static final int DRS_SIGNATUREWM_CI_PAGE_RANGE			= 7;
	protected static final int DRS_SIGNATUREWM_CI_PAGE_RANGE_MODIFIER	= 8;
	protected static final int DRS_SIGNATUREWM_CI_X_COORD				= 9;
	protected static final int DRS_SIGNATUREWM_CI_Y_COORD				= 10;
	
	/**
	 * PROP_SW_FONTNAME is DRS_SIGNATUREWM_COLS[3], fontName. That is the same text as
	 * PROP_TW_FONTNAME, even though the two indices differ.
	 */
	protected static final String PROP_SW_BLOCK_LABEL				= DRS_SIGNATUREWM_COLS[ DRS_SIGNATUREWM_CI_BLOCK_LABEL ];
	protected static final String PROP_SW_FIELDS					= DRS_SIGNATUREWM_COLS[ DRS_SIGNATUREWM_CI_FIELDS ];
	protected static final String PROP_SW_LOCATION					= DRS_SIGNATUREWM_COLS[ DRS_SIGNATUREWM_CI_LOCATION ];
	protected static final String PROP_SW_FONTNAME					= DRS_SIGNATUREWM_COLS[ DRS_SIGNATUREWM_CI_FONTNAME ];
	protected static final String PROP_SW_FONTSIZE					= DRS_SIGNATUREWM_COLS[ DRS_SIGNATUREWM_CI_FONTSIZE ];
	protected static final String PROP_SW_FONTCOLOR				= DRS_SIGNATUREWM_COLS[ DRS_SIGNATUREWM_CI_FONTCOLOR ];
	protected static final String PROP_SW_LAYER					= DRS_SIGNATUREWM_COLS[ DRS_SIGNATUREWM_CI_LAYER ];
	protected static final String PROP_SW_PAGE_RANGE				= DRS_SIGNATUREWM_COLS[ DRS_SIGNATUREWM_CI_PAGE_RANGE ];
	protected static final String PROP_SW_PAGE_RANGE_MODIFIER		= DRS_SIGNATUREWM_COLS[ DRS_SIGNATUREWM_CI_PAGE_RANGE_MODIFIER ];
	protected static final String PROP_SW_X_COORD					= DRS_SIGNATUREWM_COLS[ DRS_SIGNATUREWM_CI_X_COORD ];
	protected static final String PROP_SW_Y_COORD					= DRS_SIGNATUREWM_COLS[ DRS_SIGNATUREWM_CI_Y_COORD ];

	// Values and localization keys.
	protected static final String DRS_SIGNATUREWM_VAL_LOCATION_CENTER			= "CENTER";
	protected static final String DRS_SIGNATUREWM_LOCKEY_LOCATION_CENTER		= "apPdfwTemplValSignatureLocCenter";
	protected static final String DRS_SIGNATUREWM_VAL_LOCATION_HEADER			= "HEADER";
	protected static final String DRS_SIGNATUREWM_LOCKEY_LOCATION_HEADER		= "apPdfwTemplValSignatureLocHeader";
	protected static final String DRS_SIGNATUREWM_VAL_LOCATION_FOOTER			= "FOOTER";
	protected static final String DRS_SIGNATUREWM_LOCKEY_LOCATION_FOOTER		= "apPdfwTemplValSignatureLocFooter";
	protected static final String DRS_SIGNATUREWM_VAL_LOCATION_EXPLICIT			= "EXPLICIT";
	protected static final String DRS_SIGNATUREWM_LOCKEY_LOCATION_EXPLICIT		= "apPdfwTemplValSignatureLocExplicit";
	
	protected static final String DRS_SIGNATUREWM_VAL_LAYER_OVER				= "OVER";
	protected static final String DRS_SIGNATUREWM_LOCKEY_LAYER_OVER				= "apPdfwTemplValSignatureLayerOver";
	protected static final String DRS_SIGNATUREWM_VAL_LAYER_UNDER				= "UNDER";
	protected static final String DRS_SIGNATUREWM_LOCKEY_LAYER_UNDER			= "apPdfwTemplValSignatureLayerUnder";
	
	protected static final String DRS_SIGNATUREWM_VAL_PAGE_RANGE_MOD_ALL			= "ALL";
	protected static final String DRS_SIGNATUREWM_LOCKEY_PAGE_RANGE_MOD_ALL			= "apPdfwTemplValSignaturePagesAll";
	protected static final String DRS_SIGNATUREWM_VAL_PAGE_RANGE_MOD_ODD_ONLY		= "ODD_ONLY";
	protected static final String DRS_SIGNATUREWM_LOCKEY_PAGE_RANGE_MOD_ODD_ONLY	= "apPdfwTemplValSignaturePagesOddOnly";
	protected static final String DRS_SIGNATUREWM_VAL_PAGE_RANGE_MOD_EVEN_ONLY		= "EVEN_ONLY";
	protected static final String DRS_SIGNATUREWM_LOCKEY_PAGE_RANGE_MOD_EVEN_ONLY	= "apPdfwTemplValSignaturePagesEvenOnly";
	
	/**
	 * COVER appears in none of the VMAP tables below, so it has no localization key and is not one
	 * of the four signature location values.
	 */
	protected static final String DRS_SIGNATUREWM_VAL_DO_COVER_PAGE					= "COVER";
	
//	---------------------------------------------------
//	Security Settings
//	---------------------------------------------------
	// Values and localization keys.
	protected static final String SEC_VAL_LEVEL_NONE 	= "NONE";
	/**
	 * Security levels are strings, so NONE, 40 and 128 compare as text, not as numbers.
	 */
	protected static final String SEC_LOCKEY_LEVEL_NONE = "apPdfwTemplValSecLevelNone";
	protected static final String SEC_VAL_LEVEL_40 		= "40";
	protected static final String SEC_LOCKEY_LEVEL_40	= "apPdfwTemplValSecLevel40";
	protected static final String SEC_VAL_LEVEL_128		= "128";
	protected static final String SEC_LOCKEY_LEVEL_128	= "apPdfwTemplValSecLevel128";

	/**
	 * Printing has a third value, DEGRADED, that copying lacks. YES and NO are the same strings
	 * for both, and only the key that holds them tells them apart.
	 */
	protected static final String SEC_VAL_ALLOWPRINT_YES		= "YES";
	protected static final String SEC_LOCKEY_ALLOWPRINT_YES 	= "apPdfwTemplValSecAllowPrintYes";
	protected static final String SEC_VAL_ALLOWPRINT_NO			= "NO";
	protected static final String SEC_LOCKEY_ALLOWPRINT_NO		= "apPdfwTemplValSecAllowPrintNo";
	protected static final String SEC_VAL_ALLOWPRINT_DEGRADED 	= "DEGRADED";
	protected static final String SEC_LOCKEY_ALLOWPRINT_DEGRADED= "apPdfwTemplValSecAllowPrintDegraded";

	protected static final String SEC_VAL_ALLOWCOPY_YES			= "YES";
	protected static final String SEC_LOCKEY_ALLOWCOPY_YES		= "apPdfwTemplValSecAllowCopyYes";
	protected static final String SEC_VAL_ALLOWCOPY_NO			= "NO";
	protected static final String SEC_LOCKEY_ALLOWCOPY_NO		= "apPdfwTemplValSecAllowCopyNo";	

//	---------------------------------------------------
//	Valuemaps
//	---------------------------------------------------
	// Pairs of values and localization keys.
	protected static final String[][] VMAP_TEXT_FONTNAME =
	{
		{DRS_TEXTWM_VAL_FONTNAME_COURIER,			   		DRS_TEXTWM_LOCKEY_FONTNAME_COURIER			},
		{DRS_TEXTWM_VAL_FONTNAME_TIMES_ROMAN,		   		DRS_TEXTWM_LOCKEY_FONTNAME_TIMES_ROMAN		},
		{DRS_TEXTWM_VAL_FONTNAME_HELVETICA,			   		DRS_TEXTWM_LOCKEY_FONTNAME_HELVETICA		},
		{DRS_TEXTWM_VAL_FONTNAME_SYMBOL,			   		DRS_TEXTWM_LOCKEY_FONTNAME_SYMBOL			},
		{DRS_TEXTWM_VAL_FONTNAME_ZAPFDINGBATS,		   		DRS_TEXTWM_LOCKEY_FONTNAME_ZAPFDINGBATS		},
		{DRS_TEXTWM_VAL_FONTNAME_STSONG_LIGHT,		   		DRS_TEXTWM_LOCKEY_FONTNAME_STSONG_LIGHT		},		   
		{DRS_TEXTWM_VAL_FONTNAME_STSONGSTD_LIGHT,	   		DRS_TEXTWM_LOCKEY_FONTNAME_STSONGSTD_LIGHT	},		  
		{DRS_TEXTWM_VAL_FONTNAME_MHEI_MEDIUM,		   		DRS_TEXTWM_LOCKEY_FONTNAME_MHEI_MEDIUM		},		   
		{DRS_TEXTWM_VAL_FONTNAME_MSUNG_LIGHT,		   		DRS_TEXTWM_LOCKEY_FONTNAME_MSUNG_LIGHT		},		   
		{DRS_TEXTWM_VAL_FONTNAME_MSUNGSTD_LIGHT,	   		DRS_TEXTWM_LOCKEY_FONTNAME_MSUNGSTD_LIGHT	},		  
		{DRS_TEXTWM_VAL_FONTNAME_HEISEIMIN_W3,		   		DRS_TEXTWM_LOCKEY_FONTNAME_HEISEIMIN_W3		},		   
		{DRS_TEXTWM_VAL_FONTNAME_HEISEIKAKUGO_W5,	   		DRS_TEXTWM_LOCKEY_FONTNAME_HEISEIKAKUGO_W5	},		  
		{DRS_TEXTWM_VAL_FONTNAME_KOZMINPRO_REGULAR,	   		DRS_TEXTWM_LOCKEY_FONTNAME_KOZMINPRO_REGULAR},		   
		{DRS_TEXTWM_VAL_FONTNAME_HYGOTHIC_MEDIUM,	   		DRS_TEXTWM_LOCKEY_FONTNAME_HYGOTHIC_MEDIUM	},		  
		{DRS_TEXTWM_VAL_FONTNAME_HYSMYEONGJO_MEDIUM,   		DRS_TEXTWM_LOCKEY_FONTNAME_HYSMYEONGJO_MEDIUM},		   
		{DRS_TEXTWM_VAL_FONTNAME_HYSMYEONGJOSTD_MEDIUM,		DRS_TEXTWM_LOCKEY_FONTNAME_HYSMYEONGJOSTD_MEDIUM}	  
	};
	/**
	 * Holds three font values: COURIER, TIMES_ROMAN and HELVETICA. Java allows the trailing comma
	 * after the last entry and it adds no element, so the length is 3.
	 */
	protected static final String[] LIST_VAR_WEIGHT_FONTS =
	{
		DRS_TEXTWM_VAL_FONTNAME_COURIER,
		DRS_TEXTWM_VAL_FONTNAME_TIMES_ROMAN,
		DRS_TEXTWM_VAL_FONTNAME_HELVETICA,
	};
	/**
	 * Each VMAP row is a two-element array with the value at index 0 and its localization key at
	 * index 1. Rows keep the order in which they are written.
	 */
	protected static final String[][] VMAP_TEXT_LOCATION =
	{
		{DRS_TEXTWM_VAL_LOCATION_CENTER,	DRS_TEXTWM_LOCKEY_LOCATION_CENTER	},
		{DRS_TEXTWM_VAL_LOCATION_HEADER, 	DRS_TEXTWM_LOCKEY_LOCATION_HEADER	},
		{DRS_TEXTWM_VAL_LOCATION_FOOTER, 	DRS_TEXTWM_LOCKEY_LOCATION_FOOTER	},
		{DRS_TEXTWM_VAL_LOCATION_EXPLICIT,	DRS_TEXTWM_LOCKEY_LOCATION_EXPLICIT	}
	};
	/**
	 * Rows start with ALIGN_CENTER rather than ALIGN_LEFT as in the declarations above, so taking
	 * row 0 yields center alignment. The trailing comma adds no row.
	 */
	protected static final String[][] VMAP_TEXT_ALIGNMENT =
	{
		{DRS_TEXTWM_VAL_ALIGN_CENTER,	DRS_TEXTWM_LOCKEY_ALIGN_CENTER	},
		{DRS_TEXTWM_VAL_ALIGN_LEFT,		DRS_TEXTWM_LOCKEY_ALIGN_LEFT	},
		{DRS_TEXTWM_VAL_ALIGN_RIGHT,	DRS_TEXTWM_LOCKEY_ALIGN_RIGHT	},
	};
	/**
	 * NORMAL, in row 0, is the only weight without bold or italic.
	 */
	protected static final String[][] VMAP_TEXT_FONTWEIGHT =
	{
		{DRS_TEXTWM_VAL_FONTWEIGHT_NORMAL,		DRS_TEXTWM_LOCKEY_FONTWEIGHT_NORMAL		},
		{DRS_TEXTWM_VAL_FONTWEIGHT_BOLD,		DRS_TEXTWM_LOCKEY_FONTWEIGHT_BOLD		},
		{DRS_TEXTWM_VAL_FONTWEIGHT_ITALIC,		DRS_TEXTWM_LOCKEY_FONTWEIGHT_ITALIC		},
		{DRS_TEXTWM_VAL_FONTWEIGHT_BOLDITALIC,	DRS_TEXTWM_LOCKEY_FONTWEIGHT_BOLDITALIC	}
	};
	/**
	 * Thirteen rows in the same order as the color declarations. The trailing comma adds no
	 * fourteenth row.
	 */
	protected static final String[][] VMAP_TEXT_FONTCOLOR =
	{
		{DRS_TEXTWM_VAL_FONTCOLOR_BLACK,		DRS_TEXTWM_LOCKEY_FONTCOLOR_BLACK		},
		{DRS_TEXTWM_VAL_FONTCOLOR_BLUE,			DRS_TEXTWM_LOCKEY_FONTCOLOR_BLUE		},
		{DRS_TEXTWM_VAL_FONTCOLOR_CYAN,			DRS_TEXTWM_LOCKEY_FONTCOLOR_CYAN		},
		{DRS_TEXTWM_VAL_FONTCOLOR_DARK_GRAY,	DRS_TEXTWM_LOCKEY_FONTCOLOR_DARK_GRAY	},
		{DRS_TEXTWM_VAL_FONTCOLOR_GRAY,			DRS_TEXTWM_LOCKEY_FONTCOLOR_GRAY		},
		{DRS_TEXTWM_VAL_FONTCOLOR_GREEN,		DRS_TEXTWM_LOCKEY_FONTCOLOR_GREEN		},
		{DRS_TEXTWM_VAL_FONTCOLOR_LIGHT_GRAY,	DRS_TEXTWM_LOCKEY_FONTCOLOR_LIGHT_GRAY	},
		{DRS_TEXTWM_VAL_FONTCOLOR_MAGENTA,		DRS_TEXTWM_LOCKEY_FONTCOLOR_MAGENTA		},
		{DRS_TEXTWM_VAL_FONTCOLOR_ORANGE,		DRS_TEXTWM_LOCKEY_FONTCOLOR_ORANGE		},
		{DRS_TEXTWM_VAL_FONTCOLOR_PINK,			DRS_TEXTWM_LOCKEY_FONTCOLOR_PINK		},
		{DRS_TEXTWM_VAL_FONTCOLOR_RED,			DRS_TEXTWM_LOCKEY_FONTCOLOR_RED			},
		{DRS_TEXTWM_VAL_FONTCOLOR_WHITE,		DRS_TEXTWM_LOCKEY_FONTCOLOR_WHITE		},
		{DRS_TEXTWM_VAL_FONTCOLOR_YELLOW,		DRS_TEXTWM_LOCKEY_FONTCOLOR_YELLOW		},
	};
	protected static final String[][] VMAP_TEXT_LAYER =
	{
		{DRS_TEXTWM_VAL_LAYER_OVER,	DRS_TEXTWM_LOCKEY_LAYER_OVER},
		{DRS_TEXTWM_VAL_LAYER_UNDER,	DRS_TEXTWM_LOCKEY_LAYER_UNDER}
	};
	/**
	 * The text, image and signature tables keep separate localization keys for identical values.
	 * For example, ALL maps to apPdfwTemplValTextPagesAll here and to apPdfwTemplValImagePagesAll
	 * in VMAP_IMAGE_PAGE_RANGE_MODIFIERS.
	 */
	protected static final String[][] VMAP_TEXT_PAGE_RANGE_MODIFIERS =
	{
		{DRS_TEXTWM_VAL_PAGE_RANGE_MOD_ALL,			DRS_TEXTWM_LOCKEY_PAGE_RANGE_MOD_ALL},
		{DRS_TEXTWM_VAL_PAGE_RANGE_MOD_ODD_ONLY,	DRS_TEXTWM_LOCKEY_PAGE_RANGE_MOD_ODD_ONLY},
		{DRS_TEXTWM_VAL_PAGE_RANGE_MOD_EVEN_ONLY,	DRS_TEXTWM_LOCKEY_PAGE_RANGE_MOD_EVEN_ONLY},
	};
	protected static final String[][] VMAP_IMAGE_LOCATION =
	{
		{DRS_IMAGEWM_VAL_LOCATION_CENTER,	DRS_IMAGEWM_LOCKEY_LOCATION_CENTER},
		{DRS_IMAGEWM_VAL_LOCATION_HEADER, 	DRS_IMAGEWM_LOCKEY_LOCATION_HEADER},
		{DRS_IMAGEWM_VAL_LOCATION_FOOTER, 	DRS_IMAGEWM_LOCKEY_LOCATION_FOOTER},
		{DRS_IMAGEWM_VAL_LOCATION_EXPLICIT, DRS_IMAGEWM_LOCKEY_LOCATION_EXPLICIT}
	};

	protected static final String[][] VMAP_IMAGE_LAYER =
	{
	{DRS_IMAGEWM_VAL_LAYER_OVER,	DRS_IMAGEWM_LOCKEY_LAYER_OVER},
	{DRS_IMAGEWM_VAL_LAYER_UNDER,	DRS_IMAGEWM_LOCKEY_LAYER_UNDER}
	};

	protected static final String[][] VMAP_IMAGE_PAGE_RANGE_MODIFIERS =
	{
	{DRS_IMAGEWM_VAL_PAGE_RANGE_MOD_ALL,		DRS_IMAGEWM_LOCKEY_PAGE_RANGE_MOD_ALL},
	{DRS_IMAGEWM_VAL_PAGE_RANGE_MOD_ODD_ONLY,	DRS_IMAGEWM_LOCKEY_PAGE_RANGE_MOD_ODD_ONLY},
	{DRS_IMAGEWM_VAL_PAGE_RANGE_MOD_EVEN_ONLY,	DRS_IMAGEWM_LOCKEY_PAGE_RANGE_MOD_EVEN_ONLY},
	};

	protected static final String[][] VMAP_SIG_LOCATION =
	{
		{DRS_SIGNATUREWM_VAL_LOCATION_CENTER,	DRS_SIGNATUREWM_LOCKEY_LOCATION_CENTER},
		{DRS_SIGNATUREWM_VAL_LOCATION_HEADER,	DRS_SIGNATUREWM_LOCKEY_LOCATION_HEADER},
		{DRS_SIGNATUREWM_VAL_LOCATION_FOOTER,	DRS_SIGNATUREWM_LOCKEY_LOCATION_FOOTER},
		{DRS_SIGNATUREWM_VAL_LOCATION_EXPLICIT,	DRS_SIGNATUREWM_LOCKEY_LOCATION_EXPLICIT}
	};
	protected static final String[][] VMAP_SIG_LAYER =
	{
		{DRS_SIGNATUREWM_VAL_LAYER_OVER,			DRS_SIGNATUREWM_LOCKEY_LAYER_OVER},
		{DRS_SIGNATUREWM_VAL_LAYER_UNDER,			DRS_SIGNATUREWM_LOCKEY_LAYER_UNDER}
	};
	protected static final String[][] VMAP_SIG_PAGE_RANGE_MODIFIERS =
	{
		{DRS_SIGNATUREWM_VAL_PAGE_RANGE_MOD_ALL,			DRS_SIGNATUREWM_LOCKEY_PAGE_RANGE_MOD_ALL},
		{DRS_SIGNATUREWM_VAL_PAGE_RANGE_MOD_ODD_ONLY,		DRS_SIGNATUREWM_LOCKEY_PAGE_RANGE_MOD_ODD_ONLY},
		{DRS_SIGNATUREWM_VAL_PAGE_RANGE_MOD_EVEN_ONLY,		DRS_SIGNATUREWM_LOCKEY_PAGE_RANGE_MOD_EVEN_ONLY}
	};
	/**
	 * Three security levels, with NONE in row 0.
	 */
	protected static final String[][] VMAP_SEC_LEVEL =
	{
		{SEC_VAL_LEVEL_NONE,	SEC_LOCKEY_LEVEL_NONE},
		{SEC_VAL_LEVEL_40,		SEC_LOCKEY_LEVEL_40},
		{SEC_VAL_LEVEL_128,		SEC_LOCKEY_LEVEL_128}
	};
	protected static final String[][] VMAP_SEC_ALLOWPRINT =
	{
		{SEC_VAL_ALLOWPRINT_YES,		SEC_LOCKEY_ALLOWPRINT_YES},
		{SEC_VAL_ALLOWPRINT_NO,			SEC_LOCKEY_ALLOWPRINT_NO},
		{SEC_VAL_ALLOWPRINT_DEGRADED,	SEC_LOCKEY_ALLOWPRINT_DEGRADED}
	};
	/**
	 * The copy table lists YES then NO. The print table above starts with the same two rows and
	 * adds DEGRADED.
	 */
	protected static final String[][] VMAP_SEC_ALLOWCOPY =
	{
		{SEC_VAL_ALLOWCOPY_YES,			SEC_LOCKEY_ALLOWCOPY_YES},
		{SEC_VAL_ALLOWCOPY_NO,			SEC_LOCKEY_ALLOWCOPY_NO}
	};

	// Required checkin fields.
	protected static final String[] CS_REQD_CHECKIN_FIELDS = {"dID", "dDocName", "dAuthor", "dDocType", "dSecurityGroup", "dDocAccount", "xComments", "dDocTitle"};


//	---------------------------------------------------
//	e-Signature 
//	---------------------------------------------------
	
	protected static final String  PDFW_ESIG_ENABLED_KEY = "PDFW_ESIG_ENABLED";
	/**
	 * These values start with ESIG_ or ESig rather than PDFW_ or pdfw, so they sit in a different
	 * name space from the component's own service codes and keys.
	 */
	protected static final String PDFW_ESIG_GET_SIGNATURES_INTERNAL = "ESIG_GET_CONTENT_SIGNATURES_INTERNAL";
	protected static final String PDFW_ESIG_GET_USER_DEFINED_FIELDS = "ESIG_GET_USER_DEFINED_FIELDS";
	protected static final String DRS_GETSIG_INTERNAL_NAME = "ESigElecronicSignaturesResultSet";
	protected static final String UDSF_DRS_NAME = "ESigUserDefinedSignatureFields";

	/**
	 * UDSF_DRS_FIELDS holds these five names in this order, and the UDSF_DRS_CI_ indices address
	 * it. For example, UDSF_DRS_CI_LISTOFVALUES is 4 and UDSF_DRS_FIELDS[4] is listOfValues.
	 */
	protected static final String UDSF_DRS_FIELDNAME_KEY =				"fieldName";
	protected static final String UDSF_DRS_DISPLAYLABEL_KEY = 			"displayLabel";
	protected static final String UDSF_DRS_DATATYPE_KEY = 				"dataType";
	protected static final String UDSF_DRS_HASCHOICELIST_KEY = 			"hasChoiceList";
	protected static final String UDSF_DRS_LISTOFVALUES_KEY = 			"listOfValues";
	/**
	 * The array refers to the key constants, so a changed key value changes its entry here.
	 * Reordering the entries, however, breaks the CI indices below.
	 */
	protected static final String[] UDSF_DRS_FIELDS = {
		UDSF_DRS_FIELDNAME_KEY, 
		UDSF_DRS_DISPLAYLABEL_KEY, 
		UDSF_DRS_DATATYPE_KEY, 
		UDSF_DRS_HASCHOICELIST_KEY, 
		UDSF_DRS_LISTOFVALUES_KEY 
		};
	protected static final int UDSF_DRS_CI_FIELDNAME = 			0;
	protected static final int UDSF_DRS_CI_DISPLAYLABEL = 			1;
	protected static final int UDSF_DRS_CI_DATATYPE = 				2;
	protected static final int UDSF_DRS_CI_HASCHOICELIST = 		3;
	protected static final int UDSF_DRS_CI_LISTOFVALUES = 			4;

	/**
	 * Five data type codes. TEXT is a substring of LONGTEXT, so a match must be exact to tell them
	 * apart.
	 */
	protected static final String UDSF_DT_TEXT = "TEXT";
	protected static final String UDSF_DT_LONGTEXT = "LONGTEXT";
	protected static final String UDSF_DT_DATE = "DATE";
	protected static final String UDSF_DT_MEMO = "MEMO";
	protected static final String UDSF_DT_INTEGER = "INTEGER";

	/**
	 * Keys for the fields of a signature record, all with the ESig prefix. ESIG_DOCREVISION_KEY
	 * holds ESigRevisionID, not a Doc-prefixed name like its neighbours.
	 */
	protected static final String ESIG_SEQUENCE_KEY = 			"ESigSequence";
	protected static final String ESIG_DATESTAMP_KEY = 			"ESigDateStamp";
	protected static final String ESIG_DOCID_KEY = 				"ESigDocID";
	protected static final String ESIG_DOCNAME_KEY = 			"ESigDocName";
	protected static final String ESIG_DOCTITLE_KEY = 			"ESigDocTitle";
	protected static final String ESIG_DOCREVISION_KEY = 		"ESigRevisionID";
	protected static final String ESIG_DOCAUTHOR_KEY = 			"ESigDocAuthor";
	protected static final String ESIG_USER_NAME_KEY = 			"ESigUserName";
	protected static final String ESIG_USER_FULL_NAME_KEY = 	"ESigUserFullName";
	protected static final String ESIG_WORKFLOW_NAME_KEY = 		"ESigWorkflowName";
	protected static final String ESIG_WORKFLOW_STEP_NAME_KEY = "ESigWorkflowStepName";
	protected static final String ESIG_MESSAGE_DIGEST_KEY = 	"ESigMessageDigest";
	protected static final String ESIG_DIGEST_ALGORITHM_KEY = 	"ESigDigestAlgorithm";

	/**
	 * Static and independent of any instance. The argument is never read, and every call returns
	 * the same string of two comma-separated name=value pairs.
	 */
	public static Object idcVersionInfo(Object arg)
	{
		return "releaseInfo=dev,releaseRevision=$Rev: 166237 $";
	}


}
