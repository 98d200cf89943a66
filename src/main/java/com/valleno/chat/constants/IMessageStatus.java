/*
 * Integer read-state codes for a message: 10 unread, 11 read.
 */
package com.valleno.chat.constants;

public interface IMessageStatus {
    int NOT_READ = 10;
    int ALREADY_READ = 11;
}
