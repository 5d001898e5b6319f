/*
 * Appends byte ranges to a growable buffer while collecting is true; buffer must already hold a
 * byte[] and size counts the bytes written.
 */
package unnamed;

import java.util.Arrays;

public final class ByteSink {

  public static final byte[] startCode = new byte[] { 0x00, 0x00, 0x01 };

  public boolean collecting;
  public int size;

  public Object buffer;
  public int count;

  public void write(byte[] value, int index, int ele){
    if(!this.collecting){
      return;
    }else {
      int chunkLength = ele - index;
      int newSize = chunkLength + this.size;
      // Grows to twice the needed size: 10 bytes held plus a 5-byte chunk in a 12-byte buffer
      // gives a 30-byte buffer.
      if(((byte[])this.buffer).length< newSize){
        this.buffer = Arrays.copyOf((byte[])this.buffer, newSize*2);
      }

      System.arraycopy(value, index, (byte[])this.buffer,this.size,chunkLength);
      this.size += chunkLength;
    }
  }

}
