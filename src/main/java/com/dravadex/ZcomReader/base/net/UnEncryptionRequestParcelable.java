/*
 * A request whose setEncryptedBody stores the given bytes unchanged, with no fixed prefix and no
 * zip compression.
 */
package com.dravadex.ZcomReader.base.net;

public class UnEncryptionRequestParcelable extends RequestParcelable {

	/**
	 * 创建请求,并指定url
	 */
	public UnEncryptionRequestParcelable( String url) {
		super(url);
	}

	/**
	 * 设置请求体
	 * 
	 * @param body
	 *            需要传送给服务器的字节流
	 */
	@Override
	public final void setEncryptedBody(byte[] body) {
		this.body = body;
	}

}
