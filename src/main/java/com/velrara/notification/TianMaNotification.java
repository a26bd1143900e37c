/*
 * Holds one notification's text, mode, interval, trigger time and start and end date-time parts,
 * and moves them to and from a binary stream. readFrom expects exactly what writeTo produces: six
 * strings, two ints, one long, then twelve ints, in declaration order.
 */
package com.velrara.notification;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TianMaNotification {
	public String mTodoKey = "";
	public String mMessage = "";
	public String mDesc = "";
	public String mUserData = "";
	public String entry = "";
	public String pkg = "";
	public int mode	= 0;
	public int mInterval = 0;
	public long triggerTime = 0;
	public int year = 0;
	public int month = 0;
	public int day = 0;
	public int hour = 0;
	public int minute = 0;
	public int second = 0;
	/**
	 * Unlike the start fields, the end date-time parts default to -1 until read.
	 */
	public int endYear = -1;
	public int endMonth = -1;
	public int endDay = -1;
	public int endHour = -1;
	public int endMinute = -1;
	public int endSecond = -1;	
	
	/**
	 * Overwrites fields in place, so a short stream throws EOFException after earlier fields are
	 * already replaced.
	 */
	public void readFrom(DataInputStream dis) throws IOException
	{
		mTodoKey = dis.readUTF();
		mMessage = dis.readUTF();
		mDesc = dis.readUTF();
		mUserData = dis.readUTF();
		entry = dis.readUTF();
		pkg = dis.readUTF();
		mode = dis.readInt();
		mInterval = dis.readInt();
		triggerTime = dis.readLong();
		year = dis.readInt();
		month = dis.readInt();
		day = dis.readInt();
		hour = dis.readInt();
		minute = dis.readInt();
		second = dis.readInt();
		endYear = dis.readInt();
		endMonth = dis.readInt();
		endDay = dis.readInt();
		endHour = dis.readInt();
		endMinute = dis.readInt();
		endSecond = dis.readInt();
	}
	
	/**
	 * A string whose modified UTF-8 form exceeds 65535 bytes throws UTFDataFormatException, and a
	 * null field throws NullPointerException.
	 */
	public void writeTo(DataOutputStream dos) throws IOException
	{
		dos.writeUTF(mTodoKey);
		dos.writeUTF(mMessage);
		dos.writeUTF(mDesc);
		dos.writeUTF(mUserData);
		dos.writeUTF(entry);
		dos.writeUTF(pkg);
		dos.writeInt(mode);
		dos.writeInt(mInterval);
		dos.writeLong(triggerTime);
		dos.writeInt(year);
		dos.writeInt(month);
		dos.writeInt(day);
		dos.writeInt(hour);
		dos.writeInt(minute);
		dos.writeInt(second);
		dos.writeInt(endYear);
		dos.writeInt(endMonth);
		dos.writeInt(endDay);
		dos.writeInt(endHour);
		dos.writeInt(endMinute);
		dos.writeInt(endSecond);
	}
}
