package com.selnotec.license.v1_0.common.util;

/**
 * Encoder and decoder for byte streams represented using a hex string.
 */
public final class HexCodec
{
  /**
   * All hex digit chars.
   */
  private static final char[] HEX_DIGITS =
    {
      '0',
      '1',
      '2',
      '3',
      '4',
      '5',
      '6',
      '7',
      '8',
      '9',
      'A',
      'B',
      'C',
      'D',
      'E',
      'F'
    };

  /**
   * Prevents instantiation.
   */
  private HexCodec()
  {
  }

  /**
   * Returns a byte array that holds the output of decoding the specified hex-encoded string.
   *
   * @param str The hex-encoded string to decode.
   * @return A byte array that holds the output of decoding the specified hex-encoded string.
   */
  public static byte[] hexToBytes( String str )
  {
    // Each byte takes two hex chars, so an odd length cannot be decoded. A null string throws
    // NullPointerException here.
    if ( ( str.length() & 0x1 ) == 1 )
    {
      throw new IllegalArgumentException( "The input must have even number of characters." );
    }

    int length = str.length() / 2;

    byte[] result = new byte[length];

    int read = 0;
    char left;
    char right;

    // Each pass consumes one pair, so after it read equals 2 * (index + 1). For example, read = 4
    // writes result[1].
    while ( read < str.length() )
    {
      left = str.charAt( read++ );
      right = str.charAt( read++ );

      // Example: "7f" gives (7 << 4) | 15 = 127. Upper- and lower-case digits are both accepted. A
      // non-hex char throws IllegalArgumentException from HexNibble.
      result[read / 2 - 1] = (byte) ( ( HexNibble.hexValue( left ) << 4 ) |
        HexNibble.hexValue( right ) );
    }

    return result;
  }

  /**
   * Replaces all line breaks in the specified string with the specified line break.
   *
   * @param s           The input string to replace line breaks in.
   * @param lineBreak The line break that will replace all line breaks in the input string.
   * @return The input string with all line breaks replaces with the specified line break;
   *         {@code null} if {@code s} is {@code null}.
   */
  public static String replaceLineBreaks( String s,
                                          String lineBreak )
  {
    if ( s == null )
    {
      return null;
    }

    // \r\n is the first alternative, so a CR-LF pair becomes one lineBreak rather than two.
    return s.replaceAll( "(\r\n)|(\r)|(\n)", lineBreak );
  }

  /**
   * Returns a hex-encoded string representing the specified array of bytes.
   *
   * @param data The input bytes to hex-encode.
   * @return The hex-encoded string representing the specified array of bytes.
   */
  public static String bytesToHex( byte[] data )
  {
    if ( data == null )
    {
      return null;
    }

    StringBuilder hex = new StringBuilder( data.length << 1 );

    for ( byte b : data )
    {
      // The & 0xF discards the sign extension of negative bytes; e.g. (byte) 0xA5 encodes as "A5".
      // Output is always upper-case.
      hex.append( HEX_DIGITS[( b >> 4 ) & 0xF] );
      hex.append( HEX_DIGITS[b & 0xF] );
    }

    return hex.toString();
  }
}
