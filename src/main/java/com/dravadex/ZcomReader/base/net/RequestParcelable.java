/*
 * Describes one HTTP request, with its URL, encoding, form params, headers and raw body, and
 * carries it across Parcel boundaries. writeToParcel and the Parcel constructor must keep the same
 * field order, with the body preceded by its length or -1 for null. AbstractHttpRequest reads
 * these fields to build the actual request.
 */
package com.dravadex.ZcomReader.base.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class RequestParcelable implements Parcelable{
	protected String encoding;
	protected int method;
	protected String url;
	protected HashMap<String,String> params;
	protected byte[] body;
	protected HashMap<String,String> headers;

	public RequestParcelable(Parcel in) {
		// Order must match writeToParcel: encoding, method, url, params, headers, then the
		// length-prefixed body.
		this.encoding = in.readString();
		this.method = in.readInt();
		this.url = in.readString();
		this.params = in.readHashMap(ClassLoader.getSystemClassLoader());
		this.headers = in.readHashMap(ClassLoader.getSystemClassLoader());
		try {
			int length = in.readInt();
			if(length==-1){//长度为-1表示body为null
				this.body = null;
			}else{
				this.body = new byte[length];
				in.readByteArray(this.body);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public RequestParcelable(String url){
		this.url = url;
	}

	public final String getEncoding() {
		return encoding;
	}

	public final void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public final void setParams(HashMap<String, String> params) {
		this.params = params;
	}

	/**
	 * The body becomes the fixed prefix followed by the zip of plainBody. When plainBody is null or
	 * empty, or on IOException, the body keeps its previous value.
	 */
	public void setEncryptedBody(byte[] plainBody) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// These 20 fixed bytes are written before the zip data, so the body is always 20 bytes
			// longer than the compressed payload.
			byte[] checkBits = new byte[]{1,2,3,4,5,6,7,8,9,0,1,2,3,4,5,6,7,8,9,0};
			baos.write(checkBits);
			byte[] zippedBody = ZipCompressor.compress(plainBody);
			if (zippedBody == null) {
				return;
			}
			baos.write(zippedBody);
			this.body = baos.toByteArray();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return the url
	 */
	public final String getUrl() {
		return url;
	}

	public final void setHeaders(HashMap<String, String> headers) {
		this.headers = headers;
	}

	public final HashMap<String,String> getParams() {
		return params;
	}

	public final HashMap<String,String> getHeaders() {
		return headers;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the body
	 */
	public final byte[] getBody() {
		return body;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.encoding);
		dest.writeInt(this.method);
		dest.writeString(this.url);
		dest.writeMap(this.params);
		dest.writeMap(this.headers);
		// -1 marks a null body so the reader can tell it apart from an empty array, which is
		// written as length 0.
		if(this.body==null){
			dest.writeInt(-1);
		}else{
			dest.writeInt(this.body.length);
			dest.writeByteArray(this.body);
		}
	}
	
	/**
	 * Android looks up this static field by name to rebuild instances from a Parcel.
	 */
	public static final Creator<RequestParcelable> CREATOR=new RequestParcelableCreator();
}
