package com.selnotec.license.v1_0.common.util;

/**
 * <p>
 *      Helper class for converting hex characters to their numeric values.
 *      Hex characters are the characters [0-9a-fA-F].
 * </p>
 */
public final class HexNibble
{
  private static final int LOWER_A_CODE = 'a'; // 97, 0x61
  private static final int LOWER_F_CODE = 'f'; // 102, 0x66
  private static final int LOWER_Z_CODE = 'z'; // 122, 0x7a

  private static final int DIGIT_0_CODE = '0'; // 48, 0x30
  private static final int DIGIT_9_CODE = '9'; // 57, 0x39

  private static final int UPPER_A_CODE = 'A'; // 65, 0x41
  private static final int UPPER_F_CODE = 'F'; // 70, 0x46
  private static final int UPPER_Z_CODE = 'Z'; // 90, 0x5a

  private HexNibble()
  {
    // prevents instantiation.
  }

  /**
   * Returns a value between 0-15 inclusive that corresponds to the value of a hex char.
   *
   * @param ch <em>hex</em> char
   * @return 	numeric value of the hex char
   * @throws 	IllegalArgumentException
   * 			if the argument is not one of the chars in the ranges <code>[0-9a-fA-F]</code>
   */
  public static int hexValue( char ch )
  {
    // Ranges are compared by char code, so only the ASCII characters 0-9, a-f and A-F match. Any
    // other char falls through to the exception.
    if ( ch >= LOWER_A_CODE && ch <= LOWER_F_CODE )
    {
      // Example: 'c' gives 10 + 99 - 97 = 12.
      return 10 + ch - LOWER_A_CODE;
    }

    if ( ch >= UPPER_A_CODE && ch <= UPPER_F_CODE )
    {
      return 10 + ch - UPPER_A_CODE;
    }

    if ( ch >= DIGIT_0_CODE && ch <= DIGIT_9_CODE )
    {
      // Example: '7' gives 55 - 48 = 7.
      return ch - DIGIT_0_CODE;
    }

    throw new IllegalArgumentException( "Not a hex char: " + ch );
  }
}
