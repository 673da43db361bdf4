/*
 * Turns 16-bit PCM into WAV data. shortToByte packs short samples into little-endian bytes.
 * copyWAVFile writes a header built by addWAVHeader and then copies a raw input file's bytes after
 * it unchanged. The methods share no state, and copyWAVFile handles I/O failures by printing the
 * stack trace and returning rather than throwing.
 */
package com.games.guitarmusic;

import android.content.ActivityNotFoundException;
import android.content.res.Resources;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Glob
{
    public static int temp;

    // Writes the 44-byte RIFF/WAVE header for PCM data.
    public static void addWAVHeader(  FileOutputStream stream, long dataLen, long totalDataLen,  long longSampleRate, int channels, long byteRate, byte bitsPerSample ) throws IOException
    {
        // Every multi-byte field is written little-endian, lowest byte first. A sample rate of
        // 44100 (0x0000AC44) becomes the bytes 0x44, 0xAC, 0x00, 0x00 at offsets 24 to 27.
        byte[] header = new byte[44];
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        header[4] = (byte)(totalDataLen & 0xff);
        header[5] = (byte)((totalDataLen >> 8) & 0xff);
        header[6] = (byte)((totalDataLen >> 16) & 0xff);
        header[7] = (byte)((totalDataLen >> 24) & 0xff);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        // Offsets 16 to 19 hold the fmt chunk length 16, and offsets 20 and 21 hold format code 1
        // (uncompressed PCM), as the WAVE layout requires.
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1;
        header[21] = 0;
        header[22] = ((byte)channels);
        header[23] = 0;
        header[24] = ((byte)(longSampleRate & 0xff));
        header[25] = ((byte)(longSampleRate >> 8 & 0xFF));
        header[26] = ((byte)(longSampleRate >> 16 & 0xFF));
        header[27] = ((byte)(longSampleRate >> 24 & 0xFF));
        header[28] = ((byte)(byteRate & 0xff));
        header[29] = ((byte)(byteRate >> 8 & 0xFF));
        header[30] = ((byte)(byteRate >> 16 & 0xFF));
        header[31] = ((byte)(byteRate >> 24 & 0xFF));
        // Block align is channels × 16 / 8, which is 2 bytes per channel: one channel gives 2 and
        // two channels give 4.
        header[32] = ((byte)(channels * 16 / 8));
        header[33] = 0;
        header[34] = bitsPerSample;
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        header[40] = ((byte)(dataLen & 0xff));
        header[41] = ((byte)(dataLen >> 8 & 0xFF));
        header[42] = ((byte)(dataLen >> 16 & 0xFF));
        header[43] = ((byte)(dataLen >> 24 & 0xFF));
        stream.write(header, 0, 44);
    }

    public static void copyWAVFile(String inFilename, String outFilename, long longSampleRate, byte bitsPerSample, int channels)
    {
        // The byte rate is bitsPerSample × sampleRate / 8, with no channel factor. For example, 16
        // bits at 44100 Hz gives 88200 bytes per second.
        long byteRate = bitsPerSample * longSampleRate / 8L;
        // The copy buffer is channels bytes long, so each read moves at most that many bytes. With
        // one channel, each call copies a single byte.
        byte[] data = new byte[channels];
        FileInputStream in = null;
        FileOutputStream out = null;
        try
        {
            in = new FileInputStream(inFilename);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return;
        }
        try
        {
            out = new FileOutputStream(outFilename);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            // With nowhere to write, the input is closed and nothing is copied.
            try { in.close(); } catch (IOException ioe) { ioe.printStackTrace(); }
            return;
        }
        try
        {
            long dataLen = in.getChannel().size();
            // The RIFF size counts everything after its own 8-byte prefix: the 36 remaining header
            // bytes plus the data. For example, 1000 data bytes give 1036.
            long totalDataLen = 36L + dataLen;
            // The header is written before the copy loop so it sits at the start of the output,
            // and the input bytes follow from offset 44.
            addWAVHeader(out, dataLen, totalDataLen, longSampleRate, 1, byteRate, bitsPerSample );
            int read = 0;
            while ((read = in.read(data))!=-1)
                out.write(data, 0, read);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Both are closed here however the copy ends.
            try { in.close(); } catch (IOException e) { e.printStackTrace(); }
            try { out.close(); } catch (IOException e) { e.printStackTrace(); }
        }
    }

    /**
     * Packs the first len samples into 2 × len bytes, low byte first. For example, 0x1234 becomes
     * 0x34, 0x12. A negative value such as -2 (0xFFFE) becomes 0xFE, 0xFF, because the mask keeps
     * only bits 8 to 15 of the sign-extended value.
     */
    public static byte[] shortToByte(short[] in, int len)
    {
        byte[] out = new byte[len * 2];
        int i = 0;
        int bstart = 0;
        while (i != len)
        {
            try
            {
                out[bstart] = ((byte)(in[i] & 0xFF));
                out[(bstart + 1)] = ((byte)((in[i] & 0xFF00) >> 8));
                i++;
                bstart += 2;
            } catch (OutOfMemoryError e)
            {
                e.printStackTrace();
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                e.printStackTrace();
            }
            catch (ActivityNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (Resources.NotFoundException e)
            {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
        }
        return out;
    }
}
