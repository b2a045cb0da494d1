/*
 * Response envelope whose data is the list of SignEntity calendar days.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.SignEntity;
import com.bravedor.reader.response.base.Response;

import java.util.List;

public class SignInResponse extends Response<List<SignEntity>> {

}
