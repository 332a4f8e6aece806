package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * Stand-in for ksoap2's SoapObject (see org.ksoap2.SoapEnvelope): an element with a namespace,
 * a name and named properties in order.
 */
public class SoapObject {

	private final String namespace;
	private final String name;
	private final ArrayList<String> propertyNames = new ArrayList<String>();
	private final ArrayList<Object> properties = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		propertyNames.add(name);
		properties.add(value);
		return this;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public String getPropertyName(int index) {
		return propertyNames.get(index);
	}

	public Object getProperty(int index) {
		return properties.get(index);
	}
}
