package com.selnotec.license.v1_0.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The licensed major and minor version of a product, written as attributes, e.g.
 * &lt;version major="1" minor="0"/&gt;.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Version")
public class Version
{

    @XmlAttribute(name = "major", required = true)
    protected int major;
    @XmlAttribute(name = "minor", required = true)
    protected int minor;

    /**
     * Gets the value of the major property.
     */
    public int getMajor()
    {
        return major;
    }

    /**
     * Gets the value of the minor property.
     */
    public int getMinor()
    {
        return minor;
    }

}
