/*
 * Sends request bytes to one URL over HTTP and reads back one Jolt message. write() opens a fresh
 * connection per call and posts the bytes, and read() then takes that connection's response. A
 * session cookie saved by read() is replayed by the next write(), so the two are called in
 * alternation on the same object. urlEnd() drops the URL and cookie.
 */
package bea.jolt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

final class UrlInfo
{
	String		url;
	URL			urlobj;
	String		urlcookie;
	
	//
	// Construct a generic Jolt URL connection object
	//
	public UrlInfo(String urlconn) throws IOException
	{
		this.url = urlconn;
		try {
			urlobj = new URL(urlconn);
		} catch (MalformedURLException e) {
			throw new IOException("UrlHdlr: Invalid URL");
		}
	}
	
	public void urlEnd()
	{
        this.urlobj = null;
        this.urlcookie = null;
        this.url = null;
	}
	
	public byte[] read(URLConnection conn) throws IOException
	{
		byte data[];
		int count, offset, rbytes, len;

		InputStream	i = conn.getInputStream();

		count = conn.getContentLength();
		offset = 0;

		// A reply shorter than the 64-byte message header cannot be valid, so it fails before
		// allocating.
		if (count < 64) {
			i.close();
			throw new IOException("Failed to read header");
		}

		data = new byte[count];

		//
		// Get session cookie (if any) for next request on this session
		//
		String setcookie = conn.getHeaderField("Set-Cookie");
		if (setcookie != null) {
			int semi = setcookie.indexOf(';');
			// Only the name=value part is kept, e.g. "SID=ab12; Path=/" becomes "SID=ab12".
			urlcookie = (semi < 0) ? setcookie : setcookie.substring(0, semi);
		}

		//
		// The Jolt message header is 64 bytes long.
		//
		while (offset < 64 && (rbytes = i.read(data, offset, 64 - offset)) >= 0) {
			offset += rbytes;
		}

		if (offset < 64) {
			i.close();
			throw new IOException("Failed to read header");
		}

		if (!MsgHdr.isValid(data,0)) {
			i.close();
			throw new IOException("Bad Magic");
		}

		len = MsgHdr.getLength(data);

		// The body length from the header must fit in what the content length leaves after the
		// header, e.g. count 100 allows len up to 36.
		if (len < 0 || len > count - 64) {
			i.close();
			throw new IOException("Truncated Data");
		}

		offset = 64;

		// Reads may return fewer bytes than asked, so this loops until the body is complete or the
		// stream ends.
		while (len > 0 && (rbytes = i.read(data, offset, len)) >= 0) {
			offset += rbytes;
			len -= rbytes;
		}

		i.close();

		return(data);       
	}

	public URLConnection write(byte buf[], int len) throws IOException
	{	
		URLConnection conn = urlobj.openConnection();

		conn.setDoOutput(true);

		conn.setRequestProperty("Accept", "application/x-jolt");
		conn.setRequestProperty("Content-type", "application/x-jolt");

		if (urlcookie != null)
			conn.setRequestProperty("Cookie", urlcookie);

		OutputStream o = conn.getOutputStream();

		o.write(buf, 0, len);

		o.close();

		return(conn);
	}

	public void abort(URLConnection conn)
	{
		try {
			InputStream i = conn.getInputStream();
			i.close();
		} catch (IOException e) {
		}
	}
}
