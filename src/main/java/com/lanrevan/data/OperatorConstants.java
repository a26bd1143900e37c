package com.lanrevan.data;

public class OperatorConstants {
	public static final int BANK = 21;
}
