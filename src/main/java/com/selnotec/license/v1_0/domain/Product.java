package com.selnotec.license.v1_0.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.CopyStrategy2;
import org.jvnet.jaxb2_commons.lang.CopyTo2;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * propOrder fixes the element order as name, edition, version, feature-set. Only name and id are
 * flagged required.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Product", propOrder = {
    "name",
    "edition",
    "version",
    "featureSet"
})
public class Product
    implements Cloneable, CopyTo2
{

    @XmlElement(required = true)
    protected String name;
    protected String edition;
    protected Version version;
    // The XML element name differs from the field name, and the copy locator below uses the field
    // name.
    @XmlElement(name = "feature-set")
    protected List<FeatureSet> featureSet;
    @XmlAttribute(name = "id", required = true)
    protected String id;

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Gets the value of the edition property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEdition()
    {
        return edition;
    }

    /**
     * Sets the value of the edition property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEdition(String value)
    {
        this.edition = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     * {@link Version }
     */
    public Version getVersion()
    {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is
     *              {@link Version }
     */
    public void setVersion(Version value)
    {
        this.version = value;
    }

    /**
     * Gets the value of the featureSet property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeatureSet().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FeatureSet }
     */
    public List<FeatureSet> getFeatureSet()
    {
        // JAXB leaves the field null when no feature-set element is present. This lazy creation
        // means the getter never returns null.
        if (featureSet == null)
        {
            featureSet = new ArrayList<FeatureSet>();
        }
        return this.featureSet;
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

    public Product withName(String value)
    {
        setName(value);
        return this;
    }

    public Product withEdition(String value)
    {
        setEdition(value);
        return this;
    }

    public Product withVersion(Version value)
    {
        setVersion(value);
        return this;
    }

    // A null array is a no-op. Null entries inside the array are added as-is.
    public Product withFeatureSet(FeatureSet... values)
    {
        if (values != null)
        {
            for (FeatureSet value : values)
            {
                getFeatureSet().add(value);
            }
        }
        return this;
    }

    public Product withFeatureSet(Collection<FeatureSet> values)
    {
        if (values != null)
        {
            getFeatureSet().addAll(values);
        }
        return this;
    }

    public Product withId(String value)
    {
        setId(value);
        return this;
    }

    // Stores the given list itself, not a copy.
    public void setFeatureSet(List<FeatureSet> value)
    {
        this.featureSet = value;
    }

    @Override
    public Object clone()
    {
        // Copies through the default copy strategy into a new instance, not via Object.clone.
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target)
    {
        return copyTo(null, target, JAXBCopyStrategy.INSTANCE);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy)
    {
        // A null target gets a new instance. A target of another type is returned untouched.
        final Object draftCopy = ((target == null) ? createNewInstance() : target);
        if (draftCopy instanceof Product)
        {
            final Product copy = ((Product) draftCopy);
            // The strategy answers TRUE to copy, FALSE to clear the target field, or null to leave
            // it alone. Each field below follows the same pattern.
            Boolean shouldBeCopiedAndSetName = strategy.shouldBeCopiedAndSet(locator, (this.name != null));
            if (shouldBeCopiedAndSetName == Boolean.TRUE)
            {
                String sourceName;
                sourceName = this.getName();
                String copyName = ((String) strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName, (this.name != null)));
                copy.setName(copyName);
            }
            else
            {
                if (shouldBeCopiedAndSetName == Boolean.FALSE)
                {
                    // Clears the field directly, bypassing the setter.
                    copy.name = null;
                }
            }
            Boolean shouldBeCopiedAndSetEdition = strategy.shouldBeCopiedAndSet(locator, (this.edition != null));
            if (shouldBeCopiedAndSetEdition == Boolean.TRUE)
            {
                String sourceEdition;
                sourceEdition = this.getEdition();
                String copyEdition = ((String) strategy.copy(LocatorUtils.property(locator, "edition", sourceEdition), sourceEdition, (this.edition != null)));
                copy.setEdition(copyEdition);
            }
            else
            {
                if (shouldBeCopiedAndSetEdition == Boolean.FALSE)
                {
                    copy.edition = null;
                }
            }
            // The version object is handed to the strategy, so whether it is shared or duplicated
            // depends on that strategy.
            Boolean shouldBeCopiedAndSetVersion = strategy.shouldBeCopiedAndSet(locator, (this.version != null));
            if (shouldBeCopiedAndSetVersion == Boolean.TRUE)
            {
                Version sourceVersion;
                sourceVersion = this.getVersion();
                Version copyVersion = ((Version) strategy.copy(LocatorUtils.property(locator, "version", sourceVersion), sourceVersion, (this.version != null)));
                copy.setVersion(copyVersion);
            }
            else
            {
                if (shouldBeCopiedAndSetVersion == Boolean.FALSE)
                {
                    copy.version = null;
                }
            }
            // Reads the field, not the getter, so copying never allocates a list on the source. An
            // empty list counts as absent.
            Boolean shouldBeCopiedAndSetFeatureSet = strategy.shouldBeCopiedAndSet(locator, ((featureSet != null) && (!featureSet.isEmpty())));
            if (shouldBeCopiedAndSetFeatureSet == Boolean.TRUE)
            {
                List<FeatureSet> sourceFeatureSet;
                if ((featureSet != null) && (!featureSet.isEmpty()))
                {
                    sourceFeatureSet = this.getFeatureSet();
                }
                else
                {
                    sourceFeatureSet = null;
                }
                List<FeatureSet> copyFeatureSet = ((List<FeatureSet>) strategy.copy(LocatorUtils.property(locator, "featureSet", sourceFeatureSet), sourceFeatureSet, ((featureSet != null) && (!featureSet.isEmpty()))));
                // Replaces the target's list reference rather than adding to its existing list.
                copy.setFeatureSet(copyFeatureSet);
            }
            else
            {
                if (shouldBeCopiedAndSetFeatureSet == Boolean.FALSE)
                {
                    copy.featureSet = null;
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
        }
        return draftCopy;
    }

    public Object createNewInstance()
    {
        return new Product();
    }

}
