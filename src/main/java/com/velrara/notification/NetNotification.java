/*
 * Holds one notification's text, timing and count values and copies them to or from a binary
 * stream, with readFrom and writeTo sharing one fixed field order.
 */
package com.velrara.notification;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NetNotification {
	public String _startTime;
	public String _endTime;
	public String _title;
	public String _content;
	public String _msgId;
	public int _mode;
	public long _interval;
	public int _count;

	public NetNotification() {
		_startTime = "";
		_endTime = "";
		_title = "";
		_content = "";
		_msgId = "";
		_mode = 0;
		_interval = 0;
		// Count starts at -1, unlike the other numbers, which start at 0.
		_count = -1;
	}

	/**
	 * If the stream ends early, an EOFException is thrown after the earlier fields have already
	 * been overwritten.
	 */
	public void readFrom(DataInputStream dis) throws IOException {
		_startTime = dis.readUTF();
		_endTime = dis.readUTF();
		_title = dis.readUTF();
		_content = dis.readUTF();
		_msgId = dis.readUTF();
		_mode = dis.readInt();
		_interval = dis.readLong();
		_count = dis.readInt();
	}

	/**
	 * writeUTF throws if a string field is null or encodes to more than 65535 bytes.
	 */
	public void writeTo(DataOutputStream dos) throws IOException {
		dos.writeUTF(_startTime);
		dos.writeUTF(_endTime);
		dos.writeUTF(_title);
		dos.writeUTF(_content);
		dos.writeUTF(_msgId);
		dos.writeInt(_mode);
		dos.writeLong(_interval);
		dos.writeInt(_count);
	}
}
