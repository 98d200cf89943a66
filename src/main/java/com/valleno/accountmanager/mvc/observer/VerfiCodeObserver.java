package com.valleno.accountmanager.mvc.observer;

 /**
  * Declares an empty class with no members, unlike the interfaces beside it.
  */
 public class VerfiCodeObserver {
}
