/*
 * Writes, appends and reads text and bytes through IoUtils in a JUnit temporary folder, which
 * removes its files after each test, and checks that recursive deletion removes a folder holding a
 * file and a subfolder with its own file.
 */
package com.selnotec.license.v1_0.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IoUtilsTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void writeAppendAndReadBack() throws Exception
  {
    File file = new File( tmp.getRoot(), "a.txt" );
    IoUtils.writeFile( file, "old" );
    // A plain write replaces the earlier "old" content, and the write with true after it appends.
    IoUtils.writeFile( file, "one" );
    IoUtils.writeFile( file, ",two", true );
    assertEquals( "one,two", IoUtils.readFileToString( file, "UTF-8" ) );
    assertEquals( "one,two", IoUtils.readFileToString( file ) );

    // Only the last of the 5000 bytes is nonzero, so the equality fails unless the stream is read
    // to its very end.
    byte[] big = new byte[5000];
    big[4999] = 7;
    assertArrayEquals( big, IoUtils.readBytes( new ByteArrayInputStream( big ) ) );
    assertEquals( "", IoUtils.readString( new ByteArrayInputStream( new byte[0] ) ) );
  }

  @Test
  public void deleteRecursivelyRemovesTheTree() throws Exception
  {
    File root = tmp.newFolder( "root" );
    File sub = new File( root, "sub" );
    sub.mkdir();
    IoUtils.writeFile( new File( root, "a.txt" ), "a" );
    IoUtils.writeFile( new File( sub, "b.txt" ), "b" );

    IoUtils.deleteRecursively( root );
    assertFalse( root.exists() );
  }
}
