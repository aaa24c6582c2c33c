package com.selnotec.license.v1_0.common.xml.jaxb;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlSchema;
import javax.xml.bind.util.JAXBSource;
import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A generic helper class for JAXB2 operations.
 */
@SuppressWarnings("JavaDoc")
public final class JaxbHelper
{
  /**
   * Holds the JAXB context.
   */
  private JAXBContext context;

  /**
   * Private constructor called by the public static factory methods. This constructor creates the JAXB context
   * using a string context path. The context path is then a colon-separated list of package names.
   *
   * @param contextPath JAXB context path.
   *
   * @throws javax.xml.bind.JAXBException if an error occurs creating the JAXB context.
   */
  private JaxbHelper(String contextPath)
      throws JAXBException
  {
    // The context is built once and kept. JAXBContext is thread-safe and costly to build.
    // Marshallers and unmarshallers are not thread-safe, so each method below creates its own.
    // Every package in the path must hold an ObjectFactory or a jaxb.index.
    context = JAXBContext.newInstance(contextPath);
  }

  /**
   * Private constructor called by the public static factory methods. This constructor creates the JAXB context
   * using an array of JAXB-annotated classes.
   *
   * @param classes an array of JAXB-annotated classes.
   *
   * @throws javax.xml.bind.JAXBException if an error occurs creating the JAXB context.
   */
  private JaxbHelper(Class<?>... classes)
      throws JAXBException
  {
    // Classes statically referenced from the given ones are bound into the context as well.
    context = JAXBContext.newInstance(classes);
  }

  /**
   * Returns a String containing a colon-separated list of packages where
   * the specified <code>classList</code> items live. The order of packages
   * is the same as the order of classes in the <code>classList</code>
   * argument.<br/>
   * If the <code>classList</code> contains classes from the same package,
   * they are appended to the returned list only once.
   *
   * @param classList an array of 1 or more JAXB-annotated classes.
   *
   * @return a String containing a colon-separated list of packages.
   */
  public static String packageNamesOf(Class<?>... classList)
  {
    // The set only filters repeats. The order comes from the builder, so the first class seen from
    // each package fixes its position. For example a.X, b.Y, a.Z gives "a:b", and an empty array
    // gives "".
    Set<String> names = new HashSet<>();
    StringBuilder sb = new StringBuilder();

    for (Class<?> clazz : classList)
    {
      String pkgName = clazz.getPackage().getName();
      if (!names.contains(pkgName))
      {
        // The separator goes only between names, so the result never starts or ends with a colon.
        if (sb.length() != 0)
        {
          sb.append(':');
        }
        sb.append(pkgName);
        names.add(pkgName);
      }
    }
    return sb.toString();
  }

  /**
   * Returns the specified <code>JAXBContext</code> instance's build id.
   * It uses reflection since the <code>getBuildId()</code> method is
   * JAXB implementation-specific.
   *
   * @param context JAXB context.
   *
   * @return the value returned by the JAXB implementation's <code>JAXBContext.getBuildId</code>
   *         method or <code>null</code> if it cannot be obtained.
   */
  public static String buildIdOf(JAXBContext context)
  {
    Class<?> contextImplClass = context.getClass();
    try
    {
      // getMethod finds public methods only. Any failure yields null: no such method, an
      // invocation error, or a non-String result failing the cast.
      Method m = contextImplClass.getMethod("getBuildId");
      return (String) m.invoke(context);
    }
    catch (Exception e)
    {
      // JAXB implementation doesn't provide the build id.
      return null;
    }
  }

  /**
   * Returns the JAXB namespace URI for the specified <code>clazz</code>.
   * The namespace URI is extracted from the package-info
   * class of the specified <code>clazz</code>'s package.
   *
   * @param clazz a class whose namespace you want.
   *
   * @return the JAXB namespace URI for the specified <code>clazz</code>.
   *
   * @throws JAXBException if the package-info class cannot be found.
   */
  public static String namespaceOf(Class<?> clazz)
      throws JAXBException
  {
    // Class.forName loads through this class's loader, so the package-info must be visible to it.
    String className = clazz.getPackage().getName() + ".package-info";
    try
    {
      // Only ClassNotFoundException is translated. The package-info must also carry @XmlSchema,
      // otherwise getAnnotation returns null here.
      return Class.forName(className).getAnnotation(XmlSchema.class).namespace();
    }
    catch (ClassNotFoundException e)
    {
      throw new JAXBException(
          "JAXB2 package-info class: " + className + " not found. " +
              "Unable to extract namespace URI for type: " + clazz.getName(),
          e
      );
    }
  }

  /**
   * Factory method that creates a <code>JaxbHelper</code> instance associated
   * with the specified <code>contextPath</code>.
   *
   * @param contextPath JAXB context path.
   *
   * @return a <code>JaxbHelper</code> instance.
   *
   * @throws javax.xml.bind.JAXBException if an error occurs creating the JAXB context.
   */
  public static JaxbHelper forContextPath(String contextPath)
      throws JAXBException
  {
    return new JaxbHelper(contextPath);
  }

  /**
   * Factory method that creates a <code>JaxbHelper</code> instance associated
   * with the specified <code>classList</code>.
   *
   * @param classList a list of JAXB-annotated classes.
   *
   * @return a <code>JaxbHelper</code> instance.
   *
   * @throws javax.xml.bind.JAXBException if an error occurs creating the JAXB context.
   */
  public static JaxbHelper forClassList(List<Class<?>> classList)
      throws JAXBException
  {
    return new JaxbHelper(classList.toArray(new Class[classList.size()]));
  }

  /**
   * Factory method that creates a <code>JaxbHelper</code> instance associated
   * with the specified <code>classList</code>.
   *
   * @param classList an array of JAXB-annotated classes.
   *
   * @return a <code>JaxbHelper</code> instance.
   *
   * @throws javax.xml.bind.JAXBException if an error occurs creating the JAXB context.
   */
  public static JaxbHelper forClasses(Class<?>... classList)
      throws JAXBException
  {
    return new JaxbHelper(classList);
  }

  /**
   * Returns a deep copy of an object by marshalling it to a JAXB source
   * and then immediately unmarshalling it back.
   *
   * @param rootObject source object that we want to create a deep copy of.
   * @param <T>        the type of the object to be copied and the type of the returned deep copy.
   *
   * @return a deep copy of the <code>rootObject</code>, or <code>null</code> if <code>rootObject</code> is null.
   *
   * @throws javax.xml.bind.JAXBException if an error occurs creating the deep copy of the <code>rootObject</code>.
   */
  @SuppressWarnings("unchecked")
  public <T> T deepCopy(T rootObject)
      throws JAXBException
  {
    // A null input returns before any introspection or marshalling.
    if (rootObject == null)
    {
      return null;
    }

    T ret;

    // The introspector returns null only for objects that are neither @XmlRootElement instances
    // nor JAXBElements, so this branch takes plain types.
    if (getElementName(rootObject) == null)
    {
      // rootObject is not a JAXB root element, wrap it in a JAXBElement first
      JAXBElement<T> rootElem = wrapInElement(rootObject, "deepCopyRoot");

      // The element name deepCopyRoot is not a declared global element. Passing the runtime class
      // as declared type lets the unmarshaller bind it anyway, and getValue strips the wrapper
      // again. JAXBSource feeds the marshalled events straight to the unmarshaller, with no
      // intermediate string.
      ret = (T) context.createUnmarshaller().unmarshal(new JAXBSource(context, rootElem), rootObject.getClass()).getValue();
    }
    else if (rootObject instanceof JAXBElement)
    {
      // rootObject is already a JAXBElement, so the copied wrapper is returned as it is
      ret = (T) context.createUnmarshaller().unmarshal(new JAXBSource(context, (JAXBElement<T>) rootObject), ((JAXBElement<T>) rootObject).getValue().getClass());
    }
    else
    {
      // rootObject is a JAXB root element, wrap it in a JAXBElement first
      JAXBElement<T> rootElem = wrapInElement(rootObject, "deepCopyRoot");

      // As in the first branch, the declared type binds the undeclared deepCopyRoot element.
      ret = (T) context.createUnmarshaller().unmarshal(new JAXBSource(context, rootElem), rootObject.getClass()).getValue();
    }

    return ret;
  }

  /**
   * Returns a JAXB qualified name (QName) of the specified <code>value</code>'s
   * element metadata.
   *
   * @param value the object whose QName you want to obtain.
   *
   * @return a QName instance or <code>null</code> if the <code>value</code> is not 
   *         a JAXB element.
   */
  public QName getElementName(Object value)
  {
    // For a JAXBElement this returns the element's own name.
    return context.createJAXBIntrospector().getElementName(value);
  }

  /**
   * Marshals the given <code>objectToMarshal</code> to the given <code>writer</code>.
   * The output is formatted in a human readable form.
   *
   * @param objectToMarshal Java object to marshal.
   * @param writer          a Writer where to write the resulting XML.
   *
   * @throws javax.xml.bind.JAXBException if an error occurs marshalling the <code>objectToMarshal</code>.
   */
  public void marshal(Object objectToMarshal, Writer writer)
      throws JAXBException
  {
    // false keeps the XML declaration in the output.
    marshal(objectToMarshal, writer, false);
  }

  /**
   * Marshals the given <code>objectToMarshal</code> to the given <code>writer</code>.
   * The output is formatted in a human readable form.
   *
   * @param objectToMarshal Java object to marshal.
   * @param writer          a Writer to where to write the resulting XML.
   * @param fragment        If true, an XML fragment is marshalled,
   *                        i.e. the following property is set on the JAXB marshaller:
   *                        <code>marshaller.setProperty(&quot;jaxb.fragment&quot;, Boolean.TRUE)</code>
   *
   * @throws javax.xml.bind.JAXBException if an error occurs marshalling the <code>objectToMarshal</code>.
   */
  public void marshal(Object objectToMarshal, Writer writer, boolean fragment)
      throws JAXBException
  {
    // A fresh marshaller per call, since marshallers must not be shared between threads.
    Marshaller marshaller = context.createMarshaller();
    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
    if (fragment)
    {
      // The fragment property suppresses the XML declaration and the document start/end events, so
      // the output can be embedded in another document.
      marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
    }
    marshaller.marshal(objectToMarshal, writer);
  }

  /**
   * Marshals the given <code>jaxbElement</code> to the given <code>writer</code>.
   * The output is formatted in a human readable form.
   *
   * @param jaxbElement Java JAXB element to marshal.
   * @param writer      a Writer where to write the resulting XML.
   *
   * @throws javax.xml.bind.JAXBException if an error occurs marshalling the <code>jaxbElement</code>.
   */
  public void marshal(JAXBElement<?> jaxbElement, Writer writer)
      throws JAXBException
  {
    marshal(jaxbElement, writer, false);
  }

  /**
   * Marshals the given <code>jaxbElement</code> to the given <code>writer</code>.
   * The output is formatted in a human readable form.
   *
   * @param jaxbElement Java JAXB element to marshal.
   * @param writer      a Writer to where to write the resulting XML.
   * @param fragment    If true, an XML fragment is marshalled,
   *                    i.e. the following property is set on the JAXB marshaller:
   *                    <code>marshaller.setProperty(&quot;jaxb.fragment&quot;, Boolean.TRUE)</code>
   *
   * @throws javax.xml.bind.JAXBException if an error occurs marshalling the <code>jaxbElement</code>.
   */
  public void marshal(JAXBElement<?> jaxbElement, Writer writer, boolean fragment)
      throws JAXBException
  {
    // Same steps as the Object overload. Java picks this overload at compile time when the
    // argument's static type is JAXBElement.
    Marshaller marshaller = context.createMarshaller();
    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
    if (fragment)
    {
      marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
    }
    marshaller.marshal(jaxbElement, writer);
  }

  /**
   * Marshals the given <code>objectToMarshal</code> to a String.
   *
   * @param objectToMarshal Java object to marshal.
   *
   * @return a String containing the marshalled XML.
   *
   * @throws javax.xml.bind.JAXBException if an error occurs marshalling.
   */
  public String marshalToString(Object objectToMarshal)
      throws JAXBException
  {
    return marshalToString(objectToMarshal, false);
  }

  /**
   * Marshals the given <code>objectToMarshal</code> to a String.
   *
   * @param objectToMarshal Java object to marshal.
   * @param fragment        If true, an XML fragment is marshalled,
   *                        i.e. the following property is set on the JAXB marshaller:
   *                        <code>marshaller.setProperty(&quot;jaxb.fragment&quot;, Boolean.TRUE)</code>
   *
   * @return a String containing the marshalled XML.
   *
   * @throws javax.xml.bind.JAXBException if an error occurs marshalling.
   */
  public String marshalToString(Object objectToMarshal, boolean fragment)
      throws JAXBException
  {
    // StringWriter.close declares IOException but has no effect, so the catch only satisfies the
    // compiler.
    try (StringWriter sw = new StringWriter()) {
      marshal(objectToMarshal, sw, fragment);
      return sw.toString();
    } catch (IOException e) {
      throw new JAXBException("Error marshalling.", e);
    }
  }

  /**
   * Unmarshals a JAXB-annotated object from the given <code>reader</code>.
   *
   * @param reader data source to unmarshal object from.
   *
   * @return the unmarshalled JAXB-annotated object.
   *
   * @throws javax.xml.bind.JAXBException if an error occurs unmarshalling the object.
   */
  public Object unmarshal(Reader reader)
      throws JAXBException
  {
    // With no declared type, the document's root element must be known to the context.
    return unmarshal(reader, null, null);
  }

  /**
   * Unmarshals a JAXB-annotated object from the given <code>reader</code>.
   *
   * @param reader      data source to unmarshal object from.
   * @param declaredType the specified <code>declaredType</code> is used to unmarshal the XML document.
   *                    This is useful if <code>declaredType</code> is a super class of the exact
   *                    type represented in the XML document.
   *
   * @return the unmarshalled JAXB-annotated object.
   *
   * @throws javax.xml.bind.JAXBException if an error occurs unmarshalling the object.
   */
  public Object unmarshal(Reader reader, Class<?> declaredType)
      throws JAXBException
  {
    return unmarshal(reader, declaredType, null);
  }

  /**
   * Unmarshals a JAXB-annotated object from the given <code>reader</code> and validates it against
   * the XSD provided by the <code>schema</code> source.
   *
   * @param reader data source to unmarshal object from.
   * @param schema XSD source, or <code>null</code> to skip validation.
   *
   * @return the unmarshalled object.
   *
   * @throws JAXBException if an error occurs creating the schema or unmarshalling the object.
   */
  public Object unmarshal(Reader reader, Source schema)
      throws JAXBException
  {
    return unmarshal(reader, null, schema);
  }

  /**
   * Unmarshals a JAXB-annotated object from the given <code>reader</code>.
   *
   * @param reader      data source to unmarshal object from.
   * @param declaredType the specified <code>declaredType</code> is used to unmarshal the XML document.
   *                    This is useful if <code>declaredType</code> is a super class of the exact
   *                    type represented in the XML document.
   * @param schema      XSD source to validate against, or <code>null</code> to skip validation.
   *
   * @return the unmarshalled JAXB-annotated object.
   *
   * @throws javax.xml.bind.JAXBException if an error occurs unmarshalling the object.
   */
  public Object unmarshal(Reader reader, Class<?> declaredType, Source schema)
      throws JAXBException
  {
    // Any schema set below stays on this unmarshaller only.
    Unmarshaller unmarshaller = this.context.createUnmarshaller();

    if (schema != null)
    {
      // The factory and schema are built on every call, so the XSD is recompiled each time. A
      // malformed XSD surfaces as a JAXBException wrapping the SAXException.
      SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
      try
      {
        // Create a schema instance and associate it with the unmarshaller to enable validation.
        javax.xml.validation.Schema referenceSchema = sf.newSchema(schema);
        // Once a schema is set, the default event handler aborts unmarshalling with an exception
        // at the first validation error.
        unmarshaller.setSchema(referenceSchema);
      }
      catch (SAXException e)
      {
        throw new JAXBException("Error creating schema.", e);
      }
    }

    Source source = new StreamSource(reader);
    // With a declared type the root element name is not checked against the context, and the
    // result is always a JAXBElement. Without one, the root must map to a known element.
    Object o = (declaredType == null) ? unmarshaller.unmarshal(source) : unmarshaller.unmarshal(source, declaredType);
    // Both paths return the bare value, so callers never see the wrapper.
    if (o instanceof JAXBElement)
    {
      // Discard the JAXBElement wrapper and return its value.
      o = ((JAXBElement<?>) o).getValue();
    }
    return o;
  }

  /**
   * Marshals the given <code>value</code> without producing any output, so that the JAXB marshaller
   * validates it against the XSD provided by <code>xsdSource</code>.
   *
   * @param value         JAXBContext derived or derivable object
   * @param xsdSource     XSD source, or <code>null</code> to skip validation.
   *
   * @throws JAXBException if there is a XML processing error encountered
   */
  public void marshalValidated(Object value, Source xsdSource)
      throws JAXBException
  {
    // The marshaller is local to this call, like the schema attached to it.
    Marshaller marshaller = this.context.createMarshaller();

    // turn __off__ pretty-print formatting
    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);

    // With a null schema the object is still marshalled, so only marshallability is checked.
    if (xsdSource != null)
    {
      SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
      try
      {
        // Create a schema instance and associate it with the marshaller.
        javax.xml.validation.Schema referenceSchema = sf.newSchema(xsdSource);
        // The default event handler stops at the first validation error, which reaches the caller
        // as a JAXBException.
        marshaller.setSchema(referenceSchema);
      }
      catch (SAXException e)
      {
        throw new JAXBException("Error creating schema.", e);
      }
    }

    // marshal to no-where (handler simply ignores the output) -- but do perform validation.
    marshaller.marshal(value, new DefaultHandler());
  }

  /**
   * Wraps JAXB-annotated <code>object</code> in a {@link JAXBElement} and returns an instance of that
   * {@link JAXBElement} with an arbitrary element name specified by the <code>elementLocalname</code>
   * argument and element namespace obtained from the <code>object</code>'s package info.
   *
   * @param object           object to be wrapped in a JAXBElement.
   * @param elementLocalname element's desired name.
   *
   * @return a JAXBElement instance.
   *
   * @throws JAXBException if the <code>object</code>'s namespace cannot be determined.
   */
  public <T> JAXBElement<T> wrapInElement(T object, String elementLocalname)
      throws JAXBException
  {
    // The declared type is the runtime class, so a subclass instance is declared as the subclass.
    // A null object throws NullPointerException here.
    @SuppressWarnings("unchecked")
    Class<T> objectClass = (Class<T>) object.getClass();
    // The namespace comes from the object's package, so the wrapper element lies in a namespace
    // the context binds.
    String namespace = namespaceOf(objectClass);
    QName elementName = new QName(namespace, elementLocalname);
    return new JAXBElement<>(elementName, objectClass, object);
  }
}
