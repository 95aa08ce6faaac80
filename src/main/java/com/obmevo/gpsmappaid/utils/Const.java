/*
 * Holds shared constant tables: pairs of language code and display name, and a list of search
 * category labels.
 */
package com.obmevo.gpsmappaid.utils;

public interface Const {

	/**
	 * Each row is {code, name}; for example, index 0 holds "pt-BR" and index 1 holds "Portuguese
	 * (Brazil)". The rows run in two interleaved alphabetical sequences rather than one sorted
	 * order, so a lookup by code must scan.
	 */
	public static final String[][] languageCodes = {
			{"ar", "Arabic"},
			{"kn", "Kannada"},
			{"bg", "Bulgarian"},
			{"ko", "Korean"},
			{"bn", "Bengali"},
			{"lt", "Lithuanian"},
			{"ca", "Catalan"},
			{"lv", "Latvian"},
			{"cs", "Czech"},
			{"ml", "Malayalam"},
			{"da", "Danish"},
			{"mr", "Marathi"},
			{"de", "German"},
			{"nl", "Dutch"},
			{"el", "Greek"},
			{"no", "Norwegian"},
			{"en", "English"},
			{"pl", "Polish"},
			{"en-AU", "English (Australian)"},
			{"pt", "Portuguese"},
			{"en-GB", "English (Great Britain)"},
			{"pt-BR", "Portuguese (Brazil)"},
			{"es", "Spanish"},
			{"pt-PT", "Portuguese (Portugal)"},
			{"eu", "Basque"},
			{"ro", "Romanian"},
			{"eu", "Basque"},
			{"ru", "Russian"},
			{"fa", "Farsi"},
			{"sk", "Slovak"},
			{"fi", "Finnish"},
			{"sl", "Slovenian"},
			{"fil", "Filipino"},
			{"sr", "Serbian"},
			{"fr", "French"},
			{"sv", "Swedish"},
			{"gl", "Galician"},
			{"ta", "Tamil"},
			{"gu", "Gujarati"},
			{"te", "Telugu"},
			{"hi", "Hindi"},
			{"th", "Thai"},
			{"hr", "Croatian"},
			{"tl", "Tagalog"},
			{"hu", "Hungarian"},
			{"tr", "Turkish"},
			{"id", "Indonesian"},
			{"uk", "Ukrainian"},
			{"it", "Italian"},
			{"vi", "Vietnamese"},
			{"iw", "Hebrew"},
			{"zh-CN", "Chinese (Simplified)"},
			{"ja", "Japanese"},
			{"zh-TW", "Chinese (Traditional)"}
	};

	/**
	 * It is declared without static, but interface fields are implicitly public static final, so
	 * this is one shared array. final fixes only the reference, not the elements.
	 */
	public final String[] searchCategories = {"Insurance",
			"Loans", "Mortgage", "Attorney", "Credit", "Lawyer", "Donate", "Degree", "Hosting",
			"Claim", "Conference Call", "Trading", "Software", "Recovery", "Transfer", "Gas/Electricity",
			"Classes", "Rehab", "Treatment", "Cord Blood", "Mesothelioma Law Firm"};
}
