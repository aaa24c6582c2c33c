package com.selnotec.license.v1_0.common.util;

import com.selnotec.license.v1_0.common.CommonConstants;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Utility class for reading and writing bytes from files and streams.
 *
 */
public final class IoUtils
{
  /**
   * 2 KiB serves both as the read chunk size and as the initial capacity of the byte buffer.
   */
  private static final int BUFFER_SIZE = 2 * 1024;

  /**
   * Prevents instantation.
   */
  private IoUtils()
  {
  }

  /**
   * Closes the specified input stream and ignores any {@link IOException} that might
   * be thrown during the operation.
   *
   * @param inputStream The input stream to close.
   */
  public static void closeQuietly( InputStream inputStream )
  {
    // Null is accepted so callers can close in a finally block even when opening the stream
    // failed.
    if ( inputStream != null )
    {
      try
      {
        // Swallowing the IOException stops a close failure in finally from masking the exception
        // thrown in the try block.
        inputStream.close();
      }
      catch ( IOException e )
      {
        // ignore exception
      }
    }
  }

  /**
   * Closes the specified output stream and ignores any {@link IOException} that might
   * be thrown during the operation.
   *
   * @param outputStream The output stream to close.
   */
  public static void closeQuietly( OutputStream outputStream )
  {
    if ( outputStream != null )
    {
      try
      {
        outputStream.close();
      }
      catch ( IOException e )
      {
        // ignore exception
      }
    }
  }

  /**
   * Closes the specified reader and ignores any {@link IOException} that might
   * be thrown during the operation.
   *
   * @param reader The reader to close.
   */
  public static void closeQuietly( Reader reader )
  {
    if ( reader != null )
    {
      try
      {
        reader.close();
      }
      catch ( IOException e )
      {
        // ignore exception
      }
    }
  }

  /**
   * Closes the specified writer and ignores any {@link IOException} that might
   * be thrown during the operation.
   *
   * @param writer The writer to close.
   */
  public static void closeQuietly( Writer writer )
  {
    if ( writer != null )
    {
      try
      {
        writer.close();
      }
      catch ( IOException e )
      {
        // ignore exception
      }
    }
  }

  /**
   * Recursively deletes the specified file or directory. If a directory is specified
   * then all files in that directory and in all its sub-directories are deleted
   * first, then the directory itself.
   *
   * @param file A file or a directory to delete.
   */
  public static void deleteRecursively( File file )
  {
    // Plain files and non-existent paths skip the walk; only the delete below applies to them.
    if ( file.isDirectory() )
    {
      File[] files = file.listFiles();
      // listFiles returns null if the directory cannot be read or an I/O error occurs. Such
      // directories are not walked, so they stay if they are not empty.
      if ( files != null )
      {
        for ( File f : files )
        {
          deleteRecursively( f );
        }
      }
    }
    file.delete();
  }

  /**
   * Reads all bytes from the specified input stream.
   *
   * @param inputStream The input stream to read from.
   * @return All bytes read from the input stream.
   * @throws IOException If an I/O error occurs.
   */
  public static byte[] readBytes( InputStream inputStream )
    throws IOException
  {
    // Created lazily, so an empty stream allocates no output buffer and returns the shared
    // EMPTY_BYTES.
    ByteArrayOutputStream buffer = null;

    byte[] bytes = new byte[BUFFER_SIZE];

    int numberOfBytes;
    // A read may return fewer bytes than requested, so only the first numberOfBytes are copied.
    // The loop ends only at end of stream (-1). The stream is left open for the caller.
    while ( ( numberOfBytes = inputStream.read( bytes ) ) != -1 )
    {
      if ( buffer == null )
      {
        buffer = new ByteArrayOutputStream( BUFFER_SIZE );
      }

      buffer.write( bytes, 0, numberOfBytes );
    }

    return buffer != null ? buffer.toByteArray() : CommonConstants.EMPTY_BYTES;
  }

  /**
   * Reads all bytes from the file with the specified pathname and returns
   * the bytes decoded to a string using the default character set.
   *
   * @param file The file to read the string from.
   * @return The string read and decoded from the file.
   * @throws IOException If an I/O error occurs.
   */
  public static String readFileToString( File file )
    throws IOException
  {
    // Starts as null so the finally block still works when the FileInputStream constructor throws,
    // e.g. for a missing file.
    FileInputStream fis = null;
    try
    {
      fis = new FileInputStream( file );
      // Decodes with the platform default charset, so the same file may decode differently on
      // another machine.
      return readString( fis );
    }
    finally
    {
      closeQuietly( fis );
    }
  }

  /**
   * Reads all bytes from the file with the specified pathname and returns
   * the bytes decoded to a string using the specified character set.
   *
   * @param file    The file to read a string from.
   * @param charset The name of the character set to use for decoding the bytes.
   *                See {@link java.nio.charset.Charset} and {@link java.nio.charset.CharsetDecoder}
   *                classes for more information.
   * @return The string read and decoded from the file.
   * @throws IOException If an I/O error occurs.
   */
  public static String readFileToString( File file,
                                         String charset )
    throws IOException
  {
    FileInputStream fis = null;
    try
    {
      fis = new FileInputStream( file );
      // An unknown charset name makes InputStreamReader throw UnsupportedEncodingException. The
      // file is still closed in finally.
      return readString( fis, charset );
    }
    finally
    {
      closeQuietly( fis );
    }
  }

  /**
   * Reads all characters from the specified reader and returns them as a string.
   * If the reader contains no characters then a zero-length string is returned.
   * Note that the returned string may be a unique new object even if the reader
   * to which it is passed contains the same sequence of characters.
   *
   * @param reader The reader to read characters from.
   * @return All characters from the reader as a string.
   * @throws IOException If an I/O error occurs.
   */
  public static String readString( Reader reader )
    throws IOException
  {
    StringBuilder buffer = null;

    // The wrapping BufferedReader is never closed, so the caller's reader stays open.
    BufferedReader in = new BufferedReader( reader, BUFFER_SIZE );

    char[] chars = new char[BUFFER_SIZE];

    int numberOfChars;
    // Reads until -1. A chunk may hold fewer than BUFFER_SIZE chars, so only numberOfChars are
    // appended.
    while ( ( numberOfChars = in.read( chars ) ) != -1 )
    {
      if ( buffer == null )
      {
        buffer = new StringBuilder();
      }

      buffer.append( chars, 0, numberOfChars );
    }

    // Empty input returns the shared EMPTY_STRING constant, not a new object.
    return buffer != null ? buffer.toString() : CommonConstants.EMPTY_STRING;
  }

  /**
   * Reads all bytes from the specified input stream and decodes
   * them using the default character set. If there is nothing
   * left in the input stream a zero-length string is returned.
   * Note that the returned string may be a unique new object
   * even if the same sequence of bytes came from the same input
   * stream twice.
   *
   * @param inputStream The input stream to read bytes from.
   * @return The string read and decoded from the stream.
   * @throws IOException If an I/O error occurs.
   */
  public static String readString( InputStream inputStream )
    throws IOException
  {
    // This InputStreamReader is not closed here. Closing the stream is left to the caller.
    return readString( new InputStreamReader( inputStream ) );
  }

  /**
   * Reads all bytes from the specified input stream and decodes
   * them using the specified character set. If there is nothing
   * left in the input stream a zero-length string is returned.
   * Note that the returned string may be a unique new object
   * even if the same sequence of bytes came from the same input
   * stream twice.
   *
   * @param inputStream The input stream to read bytes from.
   * @param charsetName The name of the character set to use for decoding the bytes.
   *                    See {@link java.nio.charset.Charset} and {@link java.nio.charset.CharsetDecoder}
   *                    classes for more information.
   * @return The string read and decoded from the stream.
   * @throws IOException                  If an I/O error occurs.
   * @throws UnsupportedEncodingException If the specified character set is not found.
   */
  public static String readString( InputStream inputStream,
                                   String charsetName )
    throws IOException
  {
    return readString( new InputStreamReader( inputStream, charsetName ) );
  }

  /**
   * Writes the specified string to the specified file.
   * If the file already exists then its contents are replaced.
   * <p>
   * The string is encoded to an array of bytes using the
   * default character set.
   *
   * @param file The file to write the string to.
   * @param text The text to write to the file.
   * @throws IOException If an I/O error occurs.
   */
  public static void writeFile( File file,
                                String text )
    throws IOException
  {
    writeFile( file, text, false );
  }

  /**
   * Writes the specified string to the specified file.
   * <p>
   * The string is encoded to an array of bytes using the
   * default character set.
   *
   * @param file   The file to write the string to.
   * @param text   The text to write to the file.
   * @param append Whether to append the string to the end of the existing file.
   * @throws IOException If an I/O error occurs.
   */
  public static void writeFile( File file,
                                String text,
                                boolean append )
    throws IOException
  {
    FileWriter writer = null;
    try
    {
      // FileWriter encodes with the platform default charset. It creates the file if it is
      // missing; with append false it truncates an existing file.
      writer = new FileWriter( file, append );

      writer.write( text );

      // Ensure that the file is fully written out.
      writer.flush();
    }
    finally
    {
      // Close errors are swallowed here. The explicit flush above lets write failures surface as
      // IOException before that.
      closeQuietly( writer );
    }
  }
}
