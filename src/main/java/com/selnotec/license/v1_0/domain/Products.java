/*
 * Products keeps a list of Product elements bound to XML through JAXB. getProduct creates the list
 * on first use, and the fluent withProduct methods add to that same live list. clone and the
 * one-argument copyTo both lead to the three-argument copyTo, using the default JAXBCopyStrategy
 * from jaxb2-commons. That strategy decides whether the product list is copied, cleared or left
 * alone on the target.
 */
package com.selnotec.license.v1_0.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.CopyStrategy2;
import org.jvnet.jaxb2_commons.lang.CopyTo2;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Products", propOrder = {
    "product"
})
public class Products
    implements Cloneable, CopyTo2
{

    @XmlElement(required = true)
    protected List<Product> product;

    /**
     * Gets the value of the product property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProduct().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Product }
     */
    public List<Product> getProduct()
    {
        // A null field becomes a new empty list here, so this getter never returns null, although
        // the field itself can still be null before the first call.
        if (product == null)
        {
            product = new ArrayList<Product>();
        }
        return this.product;
    }

    public Products withProduct(Product... values)
    {
        if (values != null)
        {
            for (Product value : values)
            {
                // Each array entry is appended in order, a null entry included; a null array adds
                // nothing and still returns this.
                getProduct().add(value);
            }
        }
        return this;
    }

    public Products withProduct(Collection<Product> values)
    {
        if (values != null)
        {
            getProduct().addAll(values);
        }
        return this;
    }

    public void setProduct(List<Product> value)
    {
        // The list is kept by reference, so later changes to the caller's list show up here;
        // setting null brings back lazy creation.
        this.product = value;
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
        // A null target gets a fresh Products; a target of another type is returned untouched.
        final Object draftCopy = ((target == null) ? createNewInstance() : target);
        if (draftCopy instanceof Products)
        {
            final Products copy = ((Products) draftCopy);
            // An empty list counts as unset, the same as null, so the strategy sees false and
            // sourceProduct becomes null.
            Boolean shouldBeCopiedAndSetProduct = strategy.shouldBeCopiedAndSet(locator, ((product != null) && (!product.isEmpty())));
            if (shouldBeCopiedAndSetProduct == Boolean.TRUE)
            {
                List<Product> sourceProduct;
                if ((product != null) && (!product.isEmpty()))
                {
                    sourceProduct = this.getProduct();
                }
                else
                {
                    sourceProduct = null;
                }
                List<Product> copyProduct = ((List<Product>) strategy.copy(LocatorUtils.property(locator, "product", sourceProduct), sourceProduct, ((product != null) && (!product.isEmpty()))));
                copy.setProduct(copyProduct);
            }
            else
            {
                // The strategy may answer null, and in that case the target's existing list is
                // kept.
                if (shouldBeCopiedAndSetProduct == Boolean.FALSE)
                {
                    copy.product = null;
                }
            }
        }
        return draftCopy;
    }

    public Object createNewInstance()
    {
        return new Products();
    }

}
