/*
 * Holds one purchasable item as public fields set once by the constructor: id, name, description,
 * currency symbol and price.
 */
package com.teltenex.acy;

//产品
public class GameProduct {
	public String ID;// 商品ID;
	public String Name;// 商品名;
	public String Describe;// 商品描述;
	public String Currency;// 货币符号;
	public double Amount;// 价格;

	public GameProduct(String _ID, String _Name, String _Describe,
			String _Currency, double _Amount) {
		ID = _ID;
		Name = _Name;
		Describe = _Describe;
		Currency = _Currency;
		Amount = _Amount;
	}
}
