package com.fenvatix.newframe.bean.mall;

/**
 * The address chosen for an exchange, as the exchange history shows it.
 */
public class AddressResult {

	/** The address with the names of its province, city and district. */
	public static class Address extends com.fenvatix.baseData.pay.Address {
		private static final long serialVersionUID = 1L;

		public String name;
		public String phone;
		public String province;
		public String city;
		public String district;
		public String detail;

		public Address(com.fenvatix.baseData.pay.Address a) {
			a.copyTo(this);
			name = a.fullName;
			phone = a.mobile;
			province = a.provinceName;
			city = a.cityName;
			district = a.regionName;
			detail = a.detailAddress;
		}
	}

	public Address address;
}
