package com.VelvoNo.earlymusicplayer;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the ICY (SHOUTcast/Icecast) metadata that a stream sends between its audio bytes. The
 * StreamTitle is read on first use and read again by refreshMeta().
 */
public class IcyStreamMeta {

	private URL streamUrl;
	private String streamTitle;

	public void setStreamUrl(URL streamUrl) {
		this.streamUrl = streamUrl;
		streamTitle = null;
	}

	/** The whole StreamTitle, empty when the metadata block has none. */
	public String getStreamTitle() throws IOException {
		if (streamTitle == null) refreshMeta();
		return streamTitle;
	}

	/** The part of the StreamTitle before " - ", all of it when there is no " - ". */
	public String getArtist() throws IOException {
		return getStreamTitle().split(" - ", 2)[0];
	}

	/** The part of the StreamTitle after " - ", empty when there is no " - ". */
	public String getTitle() throws IOException {
		String[] parts = getStreamTitle().split(" - ", 2);
		return parts.length > 1 ? parts[1] : "";
	}

	/**
	 * Asks the stream for metadata, skips icy-metaint audio bytes and reads the metadata block
	 * that follows: one length byte (times 16), then the text.
	 */
	public void refreshMeta() throws IOException {
		HttpURLConnection con = (HttpURLConnection) streamUrl.openConnection();
		con.setRequestProperty("Icy-MetaData", "1");
		try {
			String metaInt = con.getHeaderField("icy-metaint");
			if (metaInt == null) throw new IOException("no icy-metaint from " + streamUrl);
			DataInputStream in = new DataInputStream(new BufferedInputStream(con.getInputStream()));
			in.readFully(new byte[Integer.parseInt(metaInt.trim())]);
			byte[] block = new byte[in.readUnsignedByte() * 16];
			in.readFully(block);
			String meta = new String(block, "UTF-8");
			int start = meta.indexOf("StreamTitle='");
			if (start < 0) {
				streamTitle = "";
			} else {
				// An unclosed StreamTitle gives end -1, and substring throws
				// StringIndexOutOfBoundsException, which the caller catches.
				start += "StreamTitle='".length();
				streamTitle = meta.substring(start, meta.indexOf("';", start));
			}
		} finally {
			con.disconnect();
		}
	}
}
