package org.ksoap2;

/**
 * Stand-in for the ksoap2 library, which no registry reachable here serves: only the members
 * QuickSoapApi and utils.SoapClient use. The envelope holds the request body going out and the
 * response body coming in.
 */
public class SoapEnvelope {

	public static final int VER11 = 110;

	public final int version;
	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
