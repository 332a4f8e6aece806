/*
 * Checks that ArticleParser reads a magazine's article list, and one article's content, from XML
 * files under the application's root directory. Each test writes its files with write() before
 * calling the parser with the matching magazine id, and with the article id for content.
 */
package com.dravadex.ZcomReader.utils;

import static org.junit.Assert.assertEquals;

import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.vo.ArticleContentVO;
import com.dravadex.ZcomReader.vo.ArticleVO;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleParserTest {

	/**
	 * The path is relative to the application root, such as 5/articlelist/5.xml. mkdirs creates
	 * the id and kind folders first, because the stream cannot open a file whose folders do not
	 * exist.
	 */
	private static void write(String path, String text) throws Exception {
		File file = new File(ZcomReaderApplication.getInstance().getRootDir(), path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	@Test
	public void readsTheArticleListAndAnArticleWithItsImage() throws Exception {
		write("5/articlelist/5.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><articles>"
				+ "<article><aid>51</aid><title>Spring</title><magid>5</magid></article>"
				+ "<article><aid>52</aid><title>Summer</title><coverimg>p2</coverimg><magid>5</magid></article>"
				+ "</articles>");
		// The first content element is escaped markup. The second is an image entry with an img:
		// prefix and a #### suffix.
		write("5/article/51.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><article>"
				+ "<content>&lt;p&gt;Green leaves&lt;/p&gt;</content>"
				+ "<content>img:http://pkg.dl.reader.example/img/51/leaf.jpg####</content>"
				+ "</article>");

		ArrayList<ArticleVO> articles = ArticleParser.parseArticleList(5);
		assertEquals(2, articles.size());
		assertEquals(51, articles.get(0).getaId());
		assertEquals("Summer", articles.get(1).getTitle());
		assertEquals("p2", articles.get(1).getCoverimg());

		// The escaped markup is expected back unescaped with isImg 0. For the image entry, the
		// expected content has the img:http: prefix and the #### suffix stripped, and isImg is 1.
		ArrayList<ArticleContentVO> content = ArticleParser.parseArticleContent(5, 51);
		assertEquals(2, content.size());
		assertEquals("<p>Green leaves</p>", content.get(0).getContent());
		assertEquals(0, content.get(0).getIsImg());
		assertEquals(1, content.get(1).getIsImg());
		assertEquals("//pkg.dl.reader.example/img/51/leaf.jpg", content.get(1).getContent());
	}

	@Test
	public void keepsTitleAndCoverOfAnIndentedArticleList() throws Exception {
		// Indentation and newlines sit between the tags. Article 61's id, title and cover are
		// still expected in their fields.
		write("6/articlelist/6.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<articles>\n"
				+ "  <article>\n    <aid>61</aid>\n    <title>Autumn</title>\n    <coverimg>p6</coverimg>\n"
				+ "    <magid>6</magid>\n  </article>\n</articles>\n");

		ArrayList<ArticleVO> articles = ArticleParser.parseArticleList(6);
		assertEquals(61, articles.get(0).getaId());
		assertEquals("Autumn", articles.get(0).getTitle());
		assertEquals("p6", articles.get(0).getCoverimg());
	}
}
