package com.valleno.nniu.domain.home;

public class ExchangeAnotherData  {
}
