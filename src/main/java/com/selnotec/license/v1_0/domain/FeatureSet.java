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
 * With field access JAXB reads and writes the fields directly, bypassing the lazy getter.
 * propOrder fixes the marshalled element order. The "required" flags are enforced only when a
 * schema is attached.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeatureSet", propOrder = {
    "feature"
})
public class FeatureSet
    implements Cloneable, CopyTo2
{

    @XmlElement(required = true)
    protected List<Feature> feature;
    @XmlAttribute(name = "id", required = true)
    protected String id;

    /**
     * Gets the value of the feature property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeature().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Feature }
     */
    public List<Feature> getFeature()
    {
        // JAXB leaves the field null when no feature element is present. This lazy creation means
        // the getter never returns null.
        if (feature == null)
        {
            feature = new ArrayList<Feature>();
        }
        return this.feature;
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

    // A null array is a no-op. Null entries inside the array are added as-is.
    public FeatureSet withFeature(Feature... values)
    {
        if (values != null)
        {
            for (Feature value : values)
            {
                getFeature().add(value);
            }
        }
        return this;
    }

    public FeatureSet withFeature(Collection<Feature> values)
    {
        if (values != null)
        {
            getFeature().addAll(values);
        }
        return this;
    }

    public FeatureSet withId(String value)
    {
        setId(value);
        return this;
    }

    // Stores the given list itself, not a copy. Passing null makes the getter create a fresh empty
    // list later.
    public void setFeature(List<Feature> value)
    {
        this.feature = value;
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
        if (draftCopy instanceof FeatureSet)
        {
            final FeatureSet copy = ((FeatureSet) draftCopy);
            // Reads the field, not the getter, so copying never allocates a list on the source. An
            // empty list counts as absent.
            Boolean shouldBeCopiedAndSetFeature = strategy.shouldBeCopiedAndSet(locator, ((feature != null) && (!feature.isEmpty())));
            // The strategy answers TRUE to copy, FALSE to clear the target field, or null to leave
            // it alone. The identity test relies on the canonical Boolean constants.
            if (shouldBeCopiedAndSetFeature == Boolean.TRUE)
            {
                List<Feature> sourceFeature;
                if ((feature != null) && (!feature.isEmpty()))
                {
                    sourceFeature = this.getFeature();
                }
                else
                {
                    sourceFeature = null;
                }
                List<Feature> copyFeature = ((List<Feature>) strategy.copy(LocatorUtils.property(locator, "feature", sourceFeature), sourceFeature, ((feature != null) && (!feature.isEmpty()))));
                // Replaces the target's list reference rather than adding to its existing list.
                copy.setFeature(copyFeature);
            }
            else
            {
                if (shouldBeCopiedAndSetFeature == Boolean.FALSE)
                {
                    copy.feature = null;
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
        return new FeatureSet();
    }

}
