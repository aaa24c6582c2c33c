/*
 * Shared placeholder, line separator and empty string and byte constants.
 */
package com.selnotec.license.v1_0.common;

/**
 * Common constants.
 */
public interface CommonConstants
{
  String NOT_AVAILABLE = "n/a";

  /**
   * Platform line separator, read once when the interface loads.
   */
  String LINE_SEPARATOR = System.getProperty("line.separator");

  String EMPTY_STRING = "";

  byte[] EMPTY_BYTES = new byte[0];
}
