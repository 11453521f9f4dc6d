/*
 * Serializes values to an underlying stream in big-endian binary: fixed-width integers and floats,
 * UUIDs as two longs, and strings and byte arrays prefixed with a variable-length length. Every
 * put method returns false instead of throwing when a write fails, and chained puts stop at the
 * first failure, so a false result may leave a value partly written. Both fields wrap the same
 * stream and DataOutputStream adds no buffering, so its writes and direct byte writes reach the
 * stream in call order.
 */
package com.brarovia.beip.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class FormattedOutputStream
{
    private OutputStream _outputStream;
    private DataOutputStream _dataOutputStream;

    public FormattedOutputStream(OutputStream outputStream)
    {
        _outputStream = outputStream;
        _dataOutputStream = new DataOutputStream(outputStream);
    }

    /**
     * An IOException becomes false; some of the bytes may already have reached the stream.
     */
    private boolean putBytes(
            byte[] data,
            int offset,
            int length)
    {
        boolean result = true;

        try {
            _outputStream.write(data, offset, length);
        } catch (IOException e) {
            result = false;
        }

        return result;
    }

    /**
     * Reads data.length, so null data throws NullPointerException.
     */
    public boolean putBytes(byte[] data)
    {
        return putBytes(data, 0, data.length);
    }

    /**
     * Boxed overloads unbox first, so a null argument throws NullPointerException rather than
     * returning false.
     */
    public boolean putByte(Byte value)
    {
        return putByte(value.byteValue());
    }

    public boolean putByte(byte value)
    {
        boolean result = true;
        
        try
        {
            // OutputStream.write(int) writes only the low eight bits of its argument.
            _outputStream.write(value);
        }
        catch(IOException e)
        {
            result = false;
        }
        
        return result;
    }

    public boolean putShort(Short value)
    {
        return putShort(value.shortValue());
    }

    public boolean putShort(short value)
    {
        // High byte first: 0x1234 writes 0x12 then 0x34. The && short-circuits, so the second byte
        // is skipped if the first fails.
        return (
                putByte((byte)(value >> 8)) &&
                putByte((byte)(value >> 0))
        );
    }

    public boolean putInteger(Integer value)
    {
        return putInteger(value.intValue());
    }

    public boolean putInteger(int value)
    {
        // Big-endian: 0x01020304 writes 01, 02, 03, 04. Each cast to byte keeps only the low eight
        // bits of the shifted value.
        return (
                putByte((byte)(value >> 24)) &&
                putByte((byte)(value >> 16)) &&
                putByte((byte)(value >>  8)) &&
                putByte((byte)(value >>  0))
        );
    }

    public boolean putLong(Long value)
    {
        return putLong(value.longValue());
    }

    public boolean putLong(long value)
    {
        return (
                putByte((byte)(value >> 56)) &&
                putByte((byte)(value >> 48)) &&
                putByte((byte)(value >> 40)) &&
                putByte((byte)(value >> 32)) &&
                putByte((byte)(value >> 24)) &&
                putByte((byte)(value >> 16)) &&
                putByte((byte)(value >>  8)) &&
                putByte((byte)(value >>  0))
        );
    }

    public boolean putFloat(Float value)
    {
        return putFloat(value.floatValue());
    }

    public boolean putFloat(float value)
    {
        // Writes the raw IEEE 754 bit pattern, so 1.0f becomes 0x3F800000.
        return putInteger(Float.floatToIntBits(value));
    }

    public boolean putDouble(Double value)
    {
        return putDouble(value.doubleValue());
    }

    public boolean putDouble(double value)
    {
        return putLong(Double.doubleToLongBits(value));
    }

    public boolean putBinary(byte[] value)
    {
        // The compressed length precedes the bytes; an empty array writes just the single byte
        // 0x00.
        return putLength(value.length) && putBytes(value);
    }
    public boolean putUUID(UUID uuid)
    {
        final long hiBits = uuid.getMostSignificantBits();
        final long loBits = uuid.getLeastSignificantBits();

        try
        {
            // DataOutputStream.writeLong is also big-endian, so a UUID occupies 16 bytes, most
            // significant half first.
            _dataOutputStream.writeLong(hiBits);
            _dataOutputStream.writeLong(loBits);
        }
        catch (IOException e)
        {
            return false;
        }
        
        return true;
    }
    
    public boolean putTimestamp(Long timestamp)
    {
        return putTimestamp(timestamp.longValue()); 
    }

    public boolean putTimestamp(long timestamp)
    {
        return putLong(timestamp); 
    }

    public boolean putString(String value)
    {
        try
        {
            // The length prefix counts encoded bytes, not characters: "é" gives 2.
            byte[] bytes = value.getBytes("UTF8");
        
            return putLength(bytes.length) && putBytes(bytes);
        }
        catch(UnsupportedEncodingException e)
        {
            return false;
        }
    }

    public boolean putBoolean(Boolean value)
    {
        return putBoolean(value.booleanValue());
    }

    public boolean putBoolean(boolean value)
    {
        // One byte, 0x01 for true and 0x00 for false.
        return putByte(value ? (byte)0x01 : (byte)0x00);
    }

    public boolean putLength(int length)
    {
        return putCompressedInteger(length);
    }

    public boolean putElementCode(int elementCode)
    {
        // Element codes are fixed four-byte integers, not compressed like lengths.
        return putInteger(elementCode);
    }

    // Writes 7 bits per byte, most significant group first; every byte but the last has the high bit set
    public boolean putCompressedInteger(int value)
    {
        // Five 7-bit groups cover 32 bits, so ten bytes is ample. Groups are filled from the end
        // backward, so the most significant group ends up first.
        byte[] buffer = new byte[10];
        int i = buffer.length;
        int more = 0;
        
        buffer[0] = 0;
        
        do
        {
            --i;
            // The first group stored is the last one written, so it alone lacks the continuation
            // bit 0x80.
            buffer[i] = (byte)((value & 0x7F) | more);
            more = 0x80;
            // Example: 300 has low seven bits 0x2C, stored in the last slot. 300 >> 7 is 2, which
            // is stored as 0x82 before it, giving 82 2C. Zero runs the loop once and writes 0x00.
            // The unsigned shift lets a negative value reach zero too, in five groups.
            value >>>= 7;
        }
        while(value != 0);
        
        // Writes only the used tail of the buffer, from index i onward.
        return putBytes(buffer, i, buffer.length - i);
    }

    public void close() throws IOException
    {
        // Closes the wrapped stream, which the DataOutputStream also writes to.
        _outputStream.close();
    }
}
