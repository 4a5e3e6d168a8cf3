/*
 * Carries one loan product to push to a user: the user id, the product title and its detail link,
 * and a flag for a repeat order. Each field has a plain getter and setter with no checks, so any
 * string never set stays null.
 */
package com.sybetro.pubmodle.Model;

public class ProductBindingBean {
 /**
  * 1.	uid:String 要推送的贷款产品用户ID
  * 2.	loanDetailTitle:String 要推送的贷款产品的标题
  * 3.	loanDetailURL:String 要推送的贷款产品的详情URL
  * 4.	hasOrder:Boolean 是否是重复单
  */

   private String uid;
   private String loanDetailTitle;
   private String loanDetailURL;
   /**
    * Starts false when never set, and is read through isHasOrder, the boolean accessor form.
    */
   private boolean hasOrder;

  public boolean isHasOrder() {
   return hasOrder;
  }

  public void setHasOrder(boolean hasOrder) {
   this.hasOrder = hasOrder;
  }

  public String getLoanDetailTitle() {
   return loanDetailTitle;
  }

  public void setLoanDetailTitle(String loanDetailTitle) {
   this.loanDetailTitle = loanDetailTitle;
  }

  public String getLoanDetailURL() {
   return loanDetailURL;
  }

  public void setLoanDetailURL(String loanDetailURL) {
   this.loanDetailURL = loanDetailURL;
  }

  public String getUid() {
   return uid;
  }

  public void setUid(String uid) {
   this.uid = uid;
  }
 }
