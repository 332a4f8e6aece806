package com.dravadex.ZcomReader.utils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 专门用于解析 xml 的格式为 <a>xxx</a>这种情况,而不能解析属性的值
 * 
 */
public final class XmlTextHandler extends DefaultHandler {
	/**
	 * Holds one entry per closing tag, in the order the tags close.
	 */
	List<String> values = new ArrayList<String>();
	StringBuilder text = new StringBuilder();

	public final List<String> getValues() {
		return this.values;
	}

	@Override
	public final void characters(char[] ch, int start, int length)
			throws SAXException {
		// A single text run may arrive in several chunks, so chunks are appended until the next
		// tag.
		this.text.append(ch, start, length);
		super.characters(ch, start, length);
	}

	@Override
	public final void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Records the text gathered since the previous opening or closing tag, then clears it. For
		// <a><b>x</b>y</a> this gives "x" then "y".
		this.values.add(this.text.toString());
		this.text.setLength(0);
		super.endElement(uri, localName, qName);
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public final void startElement(String uri, String localName,
			String qName, Attributes attributes) throws SAXException {
		this.text.setLength(0);
		super.startElement(uri, localName, qName, attributes);
	}
}
