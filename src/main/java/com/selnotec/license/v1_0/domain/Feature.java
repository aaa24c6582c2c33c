package com.selnotec.license.v1_0.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import org.jvnet.jaxb2_commons.lang.CopyStrategy2;
import org.jvnet.jaxb2_commons.lang.CopyTo2;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * One licensed feature: the value is the element's text, the id and the type are attributes, e.g.
 * &lt;feature id="OEM" type="BOOLEAN"&gt;true&lt;/feature&gt;.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Feature", propOrder = {
    "value"
})
public class Feature
    implements Cloneable, CopyTo2
{

    @XmlValue
    protected String value;
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "type", required = true)
    protected FeatureType type;

    /**
     * Gets the value of the value property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getId()
    {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setId(String value)
    {
        this.id = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link FeatureType }
     */
    public FeatureType getType()
    {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link FeatureType }
     */
    public void setType(FeatureType value)
    {
        this.type = value;
    }

    public Feature withValue(String value)
    {
        setValue(value);
        return this;
    }

    public Feature withId(String value)
    {
        setId(value);
        return this;
    }

    public Feature withType(FeatureType value)
    {
        setType(value);
        return this;
    }

    @Override
    public Object clone()
    {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target)
    {
        return copyTo(null, target, JAXBCopyStrategy.INSTANCE);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy)
    {
        final Object draftCopy = ((target == null) ? createNewInstance() : target);
        if (draftCopy instanceof Feature)
        {
            final Feature copy = ((Feature) draftCopy);
            Boolean shouldBeCopiedAndSetValue = strategy.shouldBeCopiedAndSet(locator, (this.value != null));
            if (shouldBeCopiedAndSetValue == Boolean.TRUE)
            {
                String sourceValue;
                sourceValue = this.getValue();
                String copyValue = ((String) strategy.copy(LocatorUtils.property(locator, "value", sourceValue), sourceValue, (this.value != null)));
                copy.setValue(copyValue);
            }
            else
            {
                if (shouldBeCopiedAndSetValue == Boolean.FALSE)
                {
                    copy.value = null;
                }
            }
            Boolean shouldBeCopiedAndSetId = strategy.shouldBeCopiedAndSet(locator, (this.id != null));
            if (shouldBeCopiedAndSetId == Boolean.TRUE)
            {
                String sourceId;
                sourceId = this.getId();
                String copyId = ((String) strategy.copy(LocatorUtils.property(locator, "id", sourceId), sourceId, (this.id != null)));
                copy.setId(copyId);
            }
            else
            {
                if (shouldBeCopiedAndSetId == Boolean.FALSE)
                {
                    copy.id = null;
                }
            }
            Boolean shouldBeCopiedAndSetType = strategy.shouldBeCopiedAndSet(locator, (this.type != null));
            if (shouldBeCopiedAndSetType == Boolean.TRUE)
            {
                FeatureType sourceType;
                sourceType = this.getType();
                FeatureType copyType = ((FeatureType) strategy.copy(LocatorUtils.property(locator, "type", sourceType), sourceType, (this.type != null)));
                copy.setType(copyType);
            }
            else
            {
                if (shouldBeCopiedAndSetType == Boolean.FALSE)
                {
                    copy.type = null;
                }
            }
        }
        return draftCopy;
    }

    public Object createNewInstance()
    {
        return new Feature();
    }

}
