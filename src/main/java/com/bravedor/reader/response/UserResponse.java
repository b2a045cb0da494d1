/*
 * Response envelope whose data is one User record.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.db.User;
import com.bravedor.reader.response.base.Response;

public class UserResponse extends Response<User> {

}
