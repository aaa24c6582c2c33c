/**
 * A caller's own JAXB classes, for the tests.
 */
@XmlSchema(namespace = "urn:test:root", elementFormDefault = XmlNsForm.QUALIFIED)
package com.selnotec.license.v1_0.common.xml.jaxb.root;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
