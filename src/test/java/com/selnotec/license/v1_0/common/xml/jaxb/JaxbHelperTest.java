/*
 * Exercises JaxbHelper on the license domain classes and on a test root-element class: wrapping an
 * object in a named element, marshalling and reading back, schema validation on reading and on
 * writing, and deep copies whose changes never reach the original.
 */
package com.selnotec.license.v1_0.common.xml.jaxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selnotec.license.v1_0.common.xml.jaxb.root.Note;
import com.selnotec.license.v1_0.domain.Feature;
import com.selnotec.license.v1_0.domain.FeatureSet;
import com.selnotec.license.v1_0.domain.FeatureType;
import com.selnotec.license.v1_0.domain.Product;
import com.selnotec.license.v1_0.domain.Products;

import java.io.StringReader;
import java.util.Arrays;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

public class JaxbHelperTest
{
  /**
   * Matches the namespace that the domain package-info declares for every element.
   */
  private static final String NS = "urn:com:selnotec:license:v1_0";

  private static StreamSource schema()
  {
    // A new stream is opened on each call, so each validating call gets its own.
    return new StreamSource(JaxbHelperTest.class.getResourceAsStream("/product.xsd"));
  }

  @Test
  public void wrappedProductMarshalsAndReadsBack() throws Exception
  {
    JaxbHelper helper = JaxbHelper.forClasses(Product.class);
    Product product = new Product().withId("SelnoTec").withName("SelnoTec").withEdition("Lite")
        .withFeatureSet(new FeatureSet().withId("General")
            .withFeature(new Feature().withId("OEM").withType(FeatureType.BOOLEAN).withValue("true")));
    // The wrapper names the element product, and the next assertion shows that the name is placed
    // in the domain namespace.
    JAXBElement<Product> element = helper.wrapInElement(product, "product");
    assertEquals(NS, helper.getElementName(element).getNamespaceURI());

    String xml = helper.marshalToString(element, true);
    // The value becomes element text while id and type become attributes, the type written by its
    // constant name.
    assertTrue(xml, xml.contains("<feature id=\"OEM\" type=\"BOOLEAN\">true</feature>"));

    Product read = (Product) helper.unmarshal(new StringReader(xml), Product.class);
    assertEquals("Lite", read.getEdition());
    assertEquals(FeatureType.BOOLEAN, read.getFeatureSet().get(0).getFeature().get(0).getType());
  }

  @Test
  public void schemaChecksWhatIsReadAndWritten() throws Exception
  {
    JaxbHelper helper = JaxbHelper.forClasses(Products.class);
    String valid = "<products xmlns='" + NS + "'><product id='p'><name>n</name><edition>Lite</edition></product></products>";
    Products products = (Products) helper.unmarshal(new StringReader(valid), Products.class, schema());
    assertEquals("n", products.getProduct().get(0).getName());

    try
    {
      // Dropping the name makes schema validation fail, and the failure is reported as a
      // JAXBException.
      helper.unmarshal(new StringReader(valid.replace("<name>n</name>", "")), Products.class, schema());
      fail("a product without its name was read");
    }
    catch (JAXBException expected)
    {
    }

    // The same rule holds on writing: with its name cleared in memory, marshalValidated must
    // refuse the products.
    products.getProduct().get(0).setName(null);
    try
    {
      helper.marshalValidated(helper.wrapInElement(products, "products"), schema());
      fail("a product without its name was written");
    }
    catch (JAXBException expected)
    {
    }
  }

  @Test
  public void deepCopyOfAFeatureSetIsIndependent() throws Exception
  {
    // Products and FeatureSet lie in the same domain package, and the context path is built from
    // the package names of both.
    JaxbHelper helper = JaxbHelper.forContextPath(JaxbHelper.packageNamesOf(Products.class, FeatureSet.class));
    FeatureSet original = new FeatureSet().withId("Quartz")
        .withFeature(new Feature().withId("MaxJobsPerScheduler").withType(FeatureType.INTEGER).withValue("10"));

    FeatureSet copy = helper.deepCopy(original);
    // A distinct Feature object whose change leaves the original at "10" shows that the copy
    // reaches down into the feature list.
    assertNotSame(original.getFeature().get(0), copy.getFeature().get(0));
    copy.getFeature().get(0).setValue("20");
    assertEquals("10", original.getFeature().get(0).getValue());
    assertEquals("Quartz", copy.getId());

    JAXBElement<FeatureSet> element = helper.wrapInElement(original, "featureSet");
    // Copying a wrapped element keeps the element name and copies the value inside it.
    JAXBElement<FeatureSet> elementCopy = helper.deepCopy(element);
    assertEquals(element.getName(), elementCopy.getName());
    assertNotSame(original, elementCopy.getValue());
    assertEquals("10", elementCopy.getValue().getFeature().get(0).getValue());
  }

  @Test
  public void deepCopyOfARootElementIsIndependent() throws Exception
  {
    // Note is a root element in its own namespace, so it is copied without being wrapped first.
    JaxbHelper helper = JaxbHelper.forClassList(Arrays.<Class<?>>asList(Note.class));
    Note original = new Note();
    original.text = "hello";
    original.line.add("one");

    Note copy = helper.deepCopy(original);
    assertNotSame(original, copy);
    assertEquals("hello", copy.text);
    // The copy's list is its own: adding to it leaves the original with its single entry.
    copy.line.add("two");
    assertEquals(Arrays.asList("one"), original.line);
  }
}
