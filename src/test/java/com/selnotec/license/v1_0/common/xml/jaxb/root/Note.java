package com.selnotec.license.v1_0.common.xml.jaxb.root;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A caller's root-element class, for the tests.
 */
@XmlRootElement
public class Note
{
  public String text;

  public List<String> line = new ArrayList<>();
}
