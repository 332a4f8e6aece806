/*
 * Checks RequestParcelable.setEncryptedBody by taking the body apart. The bytes after the prefix
 * are read back as a zip, and an empty input leaves getBody null.
 */
package com.dravadex.ZcomReader.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipFile;

import org.junit.Test;

/** RequestParcelable's encrypted body: a 20-byte prefix and the zip of the plain body. */
public class EncryptedBodyTest {

	@Test
	public void theBodyHoldsAWholeZipOfThePlainBody() throws Exception {
		RequestParcelable request = new RequestParcelable("http://records.example/record/uinfo/phone");
		request.setEncryptedBody("model=phone".getBytes(StandardCharsets.UTF_8));
		byte[] body = request.getBody();
		// ZipFile reads only from a file, so the bytes after the prefix are written to a temp
		// file, which is deleted in the finally block.
		File zip = File.createTempFile("body", ".zip");
		Files.write(zip.toPath(), Arrays.copyOfRange(body, 20, body.length));
		try (ZipFile file = new ZipFile(zip)) {
			// The plain body sits in the entry named "0".
			assertEquals("model=phone", new String(file.getInputStream(file.getEntry("0")).readAllBytes(),
					StandardCharsets.UTF_8));
		} finally {
			zip.delete();
		}
	}

	@Test
	public void anEmptyPlainBodyLeavesNoBody() {
		RequestParcelable request = new RequestParcelable("http://records.example/record/uinfo/phone");
		request.setEncryptedBody(new byte[0]);
		assertNull(request.getBody());
	}
}
