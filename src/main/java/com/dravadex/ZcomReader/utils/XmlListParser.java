package com.dravadex.ZcomReader.utils;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public final class XmlListParser {

	/**
	 * The text of each element in the order the elements close (see XmlTextHandler), or null for
	 * empty or unreadable xml.
	 */
	public static List<String> parse(String xml) {
		if (StringUtils.isNullOrEmpty(xml)) {
			return null;
		}
		try {
			XmlTextHandler handler = new XmlTextHandler();
			SAXParserFactory.newInstance().newSAXParser()
					.parse(new InputSource(new StringReader(xml)), handler);
			return handler.getValues();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
