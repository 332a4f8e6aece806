/*
 * Reads the magazine XML files kept under the application's root directory with a pull parser.
 * parseArticleList turns <root>/<magId>/articlelist/<magId>.xml into ArticleVO objects, and
 * parseArticleContent turns <root>/<magId>/article/<articleId>.xml into ArticleContentVO
 * paragraphs. Both walk parser events in one loop, remember the most recent start tag, and use it
 * to choose what the following text fills. The list parser catches every exception and returns
 * null, while the content parser passes IO and parse errors on to its caller.
 */
package com.dravadex.ZcomReader.utils;

import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.vo.ArticleContentVO;
import com.dravadex.ZcomReader.vo.ArticleVO;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class ArticleParser {
	/**
	 * 解析 xml 文章列表
	 * 
	 * @param magId
	 *            杂志 ID
	 * @return 返回的文章列表
	 */
	public static ArrayList<ArticleVO> parseArticleList(int magId) {
		try {
			// With root "/sd/zcom" and magId 7, this gives "/sd/zcom/7/articlelist/7.xml".
			String xmlPath = ZcomReaderApplication.getInstance().getRootDir()
					+ File.separator + magId + File.separator + "articlelist"
					+ File.separator + magId + ".xml";
			// Stays null until the first <article> opens, so aid, coverimg or title text before it
			// throws, and the outer catch turns that into a null result.
			ArticleVO article = null;
			ArrayList<ArticleVO> articleList = new ArrayList<ArticleVO>();

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			// FileReader decodes with the platform default charset, not the encoding named in the
			// XML declaration.
			xpp.setInput(new FileReader(new File(xmlPath)));
			int eventType = xpp.getEventType();
			String tag = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				// 文档开头
				case XmlPullParser.START_DOCUMENT:
					break;
				// 元素开始
				case XmlPullParser.START_TAG:
					// The last opened element name picks which field the next text fills. It is
					// reset at every closing tag, so text between elements fills no field.
					tag = xpp.getName();
					if ("article".equals(xpp.getName())) {
						article = new ArticleVO();
						article.setMagId(magId);
					}
					break;
				case XmlPullParser.END_TAG:
					if ("article".equals(xpp.getName())) {
						// An article joins the list only at its closing tag, carrying whichever
						// child fields were filled by then.
						articleList.add(article);
					}
					tag = "";
					break;
				// 注释
				case XmlPullParser.COMMENT:
					break;
				// 文本
				case XmlPullParser.TEXT:
					if ("aid".equals(tag)) {
						try {
							// Non-numeric aid text is printed and skipped, so this element sets no
							// id.
							article.setaId(Integer.parseInt(xpp.getText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("coverimg".equals(tag)) {
						try {
							article.setCoverimg((xpp.getText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("magid".equals(tag)) {

					} else if ("title".equals(tag)) {
						String txt = xpp.getText();
						article.setTitle((txt != null) ? txt : "");
					}
					break;
				case XmlPullParser.DOCDECL:
					break;
				case XmlPullParser.ENTITY_REF:
					break;
				case XmlPullParser.IGNORABLE_WHITESPACE:
					break;
				case XmlPullParser.PROCESSING_INSTRUCTION:
					break;
				}
				eventType = xpp.next();
			}

			return articleList;
		} catch (Exception e) {
			// A missing file, malformed XML or any other failure returns null, so callers must
			// check for null rather than for an empty list.
			return null;
		}
	}

	/**
	 * 解析 xml 的文章内容
	 * 
	 * @param magId
	 *            杂志 ID
	 * @param articleId
	 *            文章 ID
	 * @return 返回的列表
	 * @throws java.io.IOException
	 * @throws org.xmlpull.v1.XmlPullParserException
	 */
	public static ArrayList<ArticleContentVO> parseArticleContent(int magId,
			int articleId) throws IOException, XmlPullParserException {
		String xmlPath = ZcomReaderApplication.getInstance().getRootDir()
				+ File.separator + magId + File.separator + "article"
				+ File.separator + articleId + ".xml";
		ArticleContentVO articleContent = null;
		ArrayList<ArticleContentVO> articleContentList = new ArrayList<ArticleContentVO>();

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();
		xpp.setInput(new FileReader(new File(xmlPath)));
		int eventType = xpp.getEventType();
		String tag = "";
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			// 文档开头
			case XmlPullParser.START_DOCUMENT:
				break;
			// 元素开始
			case XmlPullParser.START_TAG:
				tag = xpp.getName();
				if ("content".equals(xpp.getName())) {
					// Each <content> element gets a fresh object, which then takes the text read
					// inside it.
					articleContent = new ArticleContentVO();
				}
				break;
			case XmlPullParser.END_TAG:
				tag = "";
				break;
			// 注释
			case XmlPullParser.COMMENT:
				break;
			// 文本
			case XmlPullParser.TEXT:
				// Whitespace between elements comes after a closing tag, when tag is already "",
				// so it adds nothing.
				if ("content".equals(tag)) {
					String txt = xpp.getText();
					txt = (txt != null) ? txt : "";
					// The marker may appear anywhere in the text, but the trimming below always
					// cuts from the start.
					if (txt.contains("img:http:")) {
						// Drops the first nine characters, the marker's length, and the last four;
						// text shorter than 13 characters makes substring throw.
						txt = txt.substring(9, txt.length() - 4);
						articleContent.setIsImg(1);
					} else {
						articleContent.setIsImg(0);
					}
					articleContent.setaId(articleId);
					articleContent.setContent(txt);
					articleContentList.add(articleContent);
				}

				break;
			case XmlPullParser.DOCDECL:
				break;
			case XmlPullParser.ENTITY_REF:
				break;
			case XmlPullParser.IGNORABLE_WHITESPACE:
				break;
			case XmlPullParser.PROCESSING_INSTRUCTION:
				break;
			}
			eventType = xpp.next();
		}

		return articleContentList;
	}
}
