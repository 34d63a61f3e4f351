package org.belrerio.setppjjfs.anzeigeIS.utils;

/**
 * Obfuscation of the licence passwords: each character together with its
 * mirror character from the end of the text becomes a group of four base-36
 * digits.
 */
public class Passwort {

	public static String obfuscate(String text) {
		StringBuilder buf = new StringBuilder();
		byte[] b = text.getBytes();
		for (int i = 0; i < b.length; i++) {
			int i1 = 127 + b[i] + b[b.length - (i + 1)];
			int i2 = 127 + b[i] - b[b.length - (i + 1)];
			String x = Integer.toString(i1 * 256 + i2, 36);
			buf.append("0000".substring(x.length())).append(x);
		}
		return buf.toString();
	}

	public static String deobfuscate(String text) {
		byte[] b = new byte[text.length() / 4];
		for (int i = 0; i < b.length; i++) {
			int i0 = Integer.parseInt(text.substring(i * 4, i * 4 + 4), 36);
			b[i] = (byte) ((i0 / 256 + i0 % 256 - 254) / 2);
		}
		return new String(b);
	}

}
