/**
 * The JAXB-bound license domain classes. Every element lies in the license namespace.
 */
@XmlSchema(namespace = "urn:com:selnotec:license:v1_0", elementFormDefault = XmlNsForm.QUALIFIED)
package com.selnotec.license.v1_0.domain;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
