/*
 * Pins the byte layout written by FormattedOutputStream by sending each put to an in-memory stream
 * and comparing the bytes, shown as uppercase hex, with expected strings. Numbers come out
 * big-endian, strings and binaries carry a byte-count prefix, and a failed write makes a put
 * return false rather than throw.
 */
package com.brarovia.beip.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;
import java.util.function.Predicate;
import org.junit.Test;

public class FormattedOutputStreamTest {

	/**
	 * The Predicate lets a test chain several puts with &&, so any put returning false
	 * short-circuits the chain and fails the assertTrue.
	 */
	private static String written(Predicate<FormattedOutputStream> puts) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		assertTrue(puts.test(new FormattedOutputStream(bytes)));
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes.toByteArray())
			hex.append(String.format("%02X", b));
		return hex.toString();
	}

	@Test
	public void numbersAreBigEndian() {
		assertEquals("1234", written(out -> out.putShort((short) 0x1234)));
		assertEquals("01020304", written(out -> out.putInteger(0x01020304)));
		assertEquals("0102030405060708", written(out -> out.putLong(0x0102030405060708L)));
		// 1.0f has the IEEE 754 bit pattern 0x3F800000.
		assertEquals("3F800000", written(out -> out.putFloat(1.0f)));
		assertEquals("3FF0000000000000", written(out -> out.putDouble(1.0)));
		assertEquals("00000007", written(out -> out.putElementCode(7)));
		// Each boolean takes one byte, 01 for true and 00 for false.
		assertEquals("0100", written(out -> out.putBoolean(true) && out.putBoolean(false)));
	}

	@Test
	public void uuidStringAndBinaryLayout() {
		UUID uuid = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d0e0f");
		assertEquals("000102030405060708090A0B0C0D0E0F", written(out -> out.putUUID(uuid)));
		// "é" is two UTF-8 bytes, C3 A9, so the prefix counts bytes, not characters.
		assertEquals("02C3A9", written(out -> out.putString("é")));
		assertEquals("00", written(out -> out.putBinary(new byte[0])));
		assertEquals("02ABCD", written(out -> out.putBinary(new byte[] { (byte) 0xAB, (byte) 0xCD })));
	}

	@Test
	public void compressedIntegerPutsSevenBitsPerByteMostSignificantFirst() {
		assertEquals("00", written(out -> out.putCompressedInteger(0)));
		assertEquals("7F", written(out -> out.putCompressedInteger(127)));
		assertEquals("8100", written(out -> out.putCompressedInteger(128)));
		// 300 = 2 × 128 + 44, so the high group 2 gets the continuation bit (0x82) and the last
		// group 44 (0x2C) does not.
		assertEquals("822C", written(out -> out.putCompressedInteger(300)));
		// -1 is taken as 32 unsigned bits: the top 4 bits give 0x8F, three full groups give 0xFF
		// each, and the final group 0x7F has no continuation bit.
		assertEquals("8FFFFFFF7F", written(out -> out.putCompressedInteger(-1)));
	}

	@Test
	public void failedWriteReturnsFalse() {
		// OutputStream's default array writes go through write(int), so every write this stream
		// sees throws.
		FormattedOutputStream out = new FormattedOutputStream(new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				throw new IOException("closed");
			}
		});
		assertFalse(out.putInteger(1));
		assertFalse(out.putString("abc"));
		assertFalse(out.putUUID(UUID.randomUUID()));
	}
}
