/*
 * Hands out one static, shared list of ProductMessage: getinstance creates it on the first call
 * and returns the same list after that.
 */
package com.seltera.qggs.utils;

import com.seltera.qggs.logindata.ProductMessage;

import java.util.ArrayList;
import java.util.List;

public class GetList{
	public static List<ProductMessage> listpro=null;
		
	public static List<ProductMessage> getinstance(){
			if(null==listpro){
				listpro=new ArrayList<ProductMessage>();
			}
			return listpro;
		}
}
