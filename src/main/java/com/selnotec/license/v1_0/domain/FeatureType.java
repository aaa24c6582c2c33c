package com.selnotec.license.v1_0.domain;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The type of a feature value. The constant names are written as they are, e.g. type="BOOLEAN".
 */
@XmlType(name = "FeatureType")
@XmlEnum
public enum FeatureType
{

    BOOLEAN,
    DATE,
    DOUBLE,
    INTEGER,
    STRING;

}
