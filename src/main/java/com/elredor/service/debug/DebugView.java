/*
 * Builds a debug overlay on top of the engine's root layout. The overlay has two parts: a strip of
 * "name:value" property texts with a status icon beside the first one, and a full-size tabbed log
 * panel with Close, Clear and Actions buttons. The static methods are the entry points, and most
 * of them post their work to the UI thread through runOnUiThread before calling the singleton.
 * init() must come first, because create() builds every view, and until it runs on the UI thread
 * most view fields are null. Tapping the strip calls showTabs(), which asks native code for the
 * log. Entries that arrive through setLogEntries are split by type into four tabs, and the panel
 * is attached if it is not already showing.
 */
package com.elredor.service.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.elredor.core.framework.NativeApplication;
import com.elredor.core.util.GUIUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Single shared instance reached through the static methods; every view it owns is built once in
 * create() and then reused for the life of the instance.
 */
public class DebugView {

	//Percentage of the maximum between screen width/height
	private static final float SCREEN_SIZE_PERCENTAGE_FOR_IMAGES = 0.02f;
	
	//Image data in Base64
	private static final String ERROR_IMAGE_BASE64 = "iVBORw0KGgoAAAANSUhEUgAAACQAAAAkCAYAAADhAJiYAAAAAXNSR0IArs4c6QAAAAlwSFlzAAALEwAACxMBAJqcGAAABBdpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IlhNUCBDb3JlIDUuNC4wIj4KICAgPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4KICAgICAgPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIKICAgICAgICAgICAgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iCiAgICAgICAgICAgIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIgogICAgICAgICAgICB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iCiAgICAgICAgICAgIHhtbG5zOnRpZmY9Imh0dHA6Ly9ucy5hZG9iZS5jb20vdGlmZi8xLjAvIj4KICAgICAgICAgPHhtcE1NOkRlcml2ZWRGcm9tIHJkZjpwYXJzZVR5cGU9IlJlc291cmNlIj4KICAgICAgICAgICAgPHN0UmVmOmluc3RhbmNlSUQ+eG1wLmlpZDo5MjRBNENCMzY0MUYxMUU0QkZGM0NEMTVGQzBFN0RGODwvc3RSZWY6aW5zdGFuY2VJRD4KICAgICAgICAgICAgPHN0UmVmOmRvY3VtZW50SUQ+eG1wLmRpZDo5MjRBNENCNDY0MUYxMUU0QkZGM0NEMTVGQzBFN0RGODwvc3RSZWY6ZG9jdW1lbnRJRD4KICAgICAgICAgPC94bXBNTTpEZXJpdmVkRnJvbT4KICAgICAgICAgPHhtcE1NOkRvY3VtZW50SUQ+eG1wLmRpZDo5MjRBNENCNjY0MUYxMUU0QkZGM0NEMTVGQzBFN0RGODwveG1wTU06RG9jdW1lbnRJRD4KICAgICAgICAgPHhtcE1NOkluc3RhbmNlSUQ+eG1wLmlpZDo5MjRBNENCNTY0MUYxMUU0QkZGM0NEMTVGQzBFN0RGODwveG1wTU06SW5zdGFuY2VJRD4KICAgICAgICAgPHhtcDpDcmVhdG9yVG9vbD5BZG9iZSBQaG90b3Nob3AgQ0MgMjAxNCAoTWFjaW50b3NoKTwveG1wOkNyZWF0b3JUb29sPgogICAgICAgICA8dGlmZjpPcmllbnRhdGlvbj4xPC90aWZmOk9yaWVudGF0aW9uPgogICAgICA8L3JkZjpEZXNjcmlwdGlvbj4KICAgPC9yZGY6UkRGPgo8L3g6eG1wbWV0YT4KedZdVQAAB+FJREFUWAmVmG2sVMUZx2fO7uUGGgo3IQraNK0khooxQWKtvVjh7gVqi4FSrlap1cTG2kabGJMmfrGbGk1aG5u0TRMTbaKEUkAgbUhUYL1USSjRqw2GQPlqhDZ84IMWC3f3jL//M2f2nt09cnWS2TPnmeflP8/LzJz1bpYWms1MLL7ZzPUMa9de5fJ8rQth1Hm/HNJS+iLN0T6if8DcKeaOMZ70rdZbmlALq1fX/eHD7fhW/euryZFaVgCQUQz9jP4dV6stxKADGFZC7BIRrdzbbSbdFP15d+HCS/7o0Y8hxAUiLZH+VgkIIe8mJjK/e3cnjI0txciv6d8HiHOdjgDw42RMyqUj6QnwBeY1p143GYFst0/z/gQe28nThYmJmvRrXG5JUZcmMBClzIVG4z4ef3D1+nwUiiYFtYKH4axNMvJEcFlWN815vgNdDxK6j8oRSJp6ABWGpERgnmZ1jxdhUdxxT9cTYvm8LQKr12sAOo7uDf7Agff7QVk8pVlgkgXC9CxeeZzw5Lhfiur07nzi+5xP2coAMw2YG9B9GDBfUpIrfElXF5DlDLjwzGNuaOhRBBUegZjhSVIxdJVJOcNi4TVvl2jSNwQYgbqG/rdwyy1zLVcLO2YsJVgYH19NnH8LGKAolSq90kFRjZyQ7EBSQlNi58YT5auAR1D1+o1u3rw/IeNcs2kPSsJSLYTly+e4K6+cIlTXswJLXuOY+dFqA4Yy5o8yvoLxUsbKL4VUTTwesNoS3mG8HO3DRVV2wyJG2oy+dnuzf/31fXJMplDZ9OLFDxMqgUkJbOTiR8IdwArMXyndb2LkNsYnoQnMND0a0GuePwPPSp73wKclC0y/NxUBbRE83K8sudkG4l4zOjof4iNWUX05Y+wRTJ1QCszd0sCKPgBMA9q/8dQQpLYBbrcF5hfGMzm5F4ObLwOqhk0t9Hp03CWZ6J158zZB+IpNJppmaSwjNy90OrsSGB0ntqLXXjtLeMaQO+WGh4cA1wXT5SEUeGhLF5Tyq7r9pLCH3xqNfRjdhMJyPmg+t+TN8z2u1ZoAXEgFoMm0h1AMX2PmewB+2ugsyhZS5mk0fsDrS3R5U45XyNTSuI1TVviwatUIqzvNKhahNE0aIy/UGnLer/AHD/4r3H77sH/llYumpviRJ9LBa0Lijka6bGHlyiE/NTXN/raTPL2zYuEKd52c/Hnm5s69AUmB6SooBlKcR/XhKfMGYMqbmPgERsBFtwX0g9EJLzCNxq14ey1GJdZfcaIhGW7O+LkWV+lVnMmNelfLyA/tKTrh95o3dOAWV5LIYkJBm9uAZ4rrBiH9Brz7WdwI9pRDVXak7joBWmL7hrxR3bTdy6V3uDff3COW5JVq9ki1XNOx0GjchI1XsfHFqqIpdHh4NLw6A7VKXq0fdaTGX5W8QG3CwH7zlBz8KTJdT65ZczPihwGzoABTGSrTEwHNj2VfNl09FvwE+DzbvC2nmrVEzbKPefuwoHwWmaCQzSYgRdqLdG34M6V9r3IF4kA1JSgWUl3AWq3j0L6Fd86Qg9rRta0MNOkzbYAXoDMIiGnAW7Yk3QAjmBcx8IAYoWufsWm9VzU7wZXUrZa2lHFsnC1AVeVqAnRGIE6XSrHHCEZV9krq7Si+X4aL/OlRipAXXU/xpGZ3HYE6dOgkC/82ds6avsHdWhuwxE5k7tKl92A6R0960lPgVPbAyp8UkcqZU94EjaaNkSnR9awEJTmFz/tDeElcPQtCTzQewrHMHzlyHoYjxth7IospIvf+N0XlXCpvjLZZamMcG/u63TKj5iBegVWz8t+9+xLz92LnbrwtcrnatHDl5zTzk4aMUv4hgLbh0qp7kBJaYdvHKjdLm4E6d85bSNatW4bcIY6fq93Fiy/A8+MuDwPLJZ1j3u8QnaZrcRcw7/HCl+f/ILSrI6B1674QOp33fJZ9lfDInWUBKYlnTbv9MgYnRFBjIdfymGQxVwHqIufUsJue7oIynrGxCfJjl8YAqVpwArQVQH/JzKUHDvzPh/D7IrH646tyShvjFo6BXcoTO+GdaxVgFAeB0d3mAYA+b/bHx+/EM7OD6XSOu5ER+16bucJSDSifouuLYGAlCjTu1LmmW+O7vC5mvISxwGiPURMbGVHzePoUHtFH5tCneEa8+l5TOmz0k5N/l3OsQsxL+uYO4acYMJUo6vGUxVahFFjuLSgSGDEnMJKLbPp88n4Z77r7SE85iXm1pjRQFT9nYFSt8YCOs6XL1qMYfBbUdq3AQoGlUBMfAiJ6f66VmcSj+Sr5acDohvm2mzNnle5YSgMYZ7LdKgYFJNbvYHxG6AtNPZ4qLGrFlwMjNvH0g1GY9E0mMKfx8kYDo2OmCHePQEIpbewbvwRUE5fyEpQnVQbE+lmb5QI6a4R6CkAbcMJ/UmSSkh5AIgqUnkJMtWxl+EeULESBViel6WbIcNYmGXm4/GfDNnf+/EPcIi/0g5G2AbcLiCYs0Vut7axmBWB2EmEPMP2DoVjLiLwWjQm8hCQbi0HANe8JT83kOp1TeHsLKfEjA6MwqZD6mnmjj9Z9La8grFkzSswfwvR3MTLCGDgWzhk4gqoeD0ogtQVYf1i9wMJeBMD/7VhpNhUBzQ20ywISdzqX0qEa1q9fgqHbMKx/1G6E5cv0BXSVuP7S+y9zJ3j+ExBvUNICZK28wETrf34CoGzrlYVsZdkAAAAASUVORK5CYII=";
	/**
	 * Decoded in create() with Base64.decode and BitmapFactory.decodeByteArray; decodeByteArray
	 * returns null for bytes it cannot decode, and create() reads the bitmap's width right after,
	 * so the string must hold a complete image.
	 */
	private static final String MENU_IMAGE_BASE64 = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAAAXNSR0IArs4c6QAAAAlwSFlzAAALEwAACxMBAJqcGAAABBdpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IlhNUCBDb3JlIDUuNC4wIj4KICAgPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4KICAgICAgPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIKICAgICAgICAgICAgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iCiAgICAgICAgICAgIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIgogICAgICAgICAgICB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iCiAgICAgICAgICAgIHhtbG5zOnRpZmY9Imh0dHA6Ly9ucy5hZG9iZS5jb20vdGlmZi8xLjAvIj4KICAgICAgICAgPHhtcE1NOkRlcml2ZWRGcm9tIHJkZjpwYXJzZVR5cGU9IlJlc291cmNlIj4KICAgICAgICAgICAgPHN0UmVmOmluc3RhbmNlSUQ+eG1wLmlpZDo5MjRBNENBRjY0MUYxMUU0QkZGM0NEMTVGQzBFN0RGODwvc3RSZWY6aW5zdGFuY2VJRD4KICAgICAgICAgICAgPHN0UmVmOmRvY3VtZW50SUQ+eG1wLmRpZDo5MjRBNENCMDY0MUYxMUU0QkZGM0NEMTVGQzBFN0RGODwvc3RSZWY6ZG9jdW1lbnRJRD4KICAgICAgICAgPC94bXBNTTpEZXJpdmVkRnJvbT4KICAgICAgICAgPHhtcE1NOkRvY3VtZW50SUQ+eG1wLmRpZDo5MjRBNENCMjY0MUYxMUU0QkZGM0NEMTVGQzBFN0RGODwveG1wTU06RG9jdW1lbnRJRD4KICAgICAgICAgPHhtcE1NOkluc3RhbmNlSUQ+eG1wLmlpZDo5MjRBNENCMTY0MUYxMUU0QkZGM0NEMTVGQzBFN0RGODwveG1wTU06SW5zdGFuY2VJRD4KICAgICAgICAgPHhtcDpDcmVhdG9yVG9vbD5BZG9iZSBQaG90b3Nob3AgQ0MgMjAxNCAoTWFjaW50b3NoKTwveG1wOkNyZWF0b3JUb29sPgogICAgICAgICA8dGlmZjpPcmllbnRhdGlvbj4xPC90aWZmOk9yaWVudGF0aW9uPgogICAgICA8L3JkZjpEZXNjcmlwdGlvbj4KICAgPC9yZGY6UkRGPgo8L3g6eG1wbWV0YT4KS+mcvgAAAjxJREFUWAm9lzFrFkEQhr8kaoiCdhYpTGM6QUGIH4iVWiSgtf4E64i/wt4fkNbKxkKsRNAioGCpFpY2QQtDNMn5PPvNHPeJVt7uwHszN7vMOzc7u8tNJkjXdavgKdgHyvFMjfrMmHLItSr3AsZp9GtwBci4gGCOL8SeELsjsgTvwPVFHveB5D+BE1RVZBBbLjnvmcDFYJO5HnuQBEfyrJ/A8TnGjtGuE4mWMoV7ptL/p3ZU39zkeDFOzs95EVsu5ZMzzmC8AZf0NJQPcE1L5iRxgZfH4AY4BbJRMEeTjOn6vwIPqcYXK7CIUUqCfZ4Bl6WmHML3VQK5C5EG+Os61shEriSfI01nDdJhzKy4vuwBteXI7nSsphQuEun+uYVqsmdsl2JYgQcMbIJlYMfWEPkOwHPwpFRAFjLZAa1lR2678Q76GTgCuVcxq0lyLMFw1z0/DSob8GTYtdUvCExgagJ7wWYCtdY+KHqVu23PJVjD/R6cAznQz6xkuA2/gcslPkncAh9BK5HrtuT9XYDjLO9XgZdRTfEy2mULfoezvwtsiKYCeeEsB5HMOLRbJXKUh9Dw6jWBVrtgniu+3kI0k+QcLoENeBOsgDytxkwoY+4T9CVLsNsHJ5tt0Fq2TcBtuIF+G9kc6gu7lrIS2XsbGlvB5P6sfQYEVfkJkmvLg6BV5yf5nHYJruHxv0CxCrPTqbyO/vBjRVZ6dhOTxKPWHSinn9c3XFTCC8K/5VyWftzJ/yHDeD+I84JtWBr/N6GsE5XEhW7OAAAAAElFTkSuQmCC";
	/**
	 * Decoded the same way as the other two images and sized by the same rule in create().
	 */
	private static final String WARNING_IMAGE_BASE64 = "iVBORw0KGgoAAAANSUhEUgAAACUAAAAhCAYAAABeD2IVAAAAAXNSR0IArs4c6QAAAAlwSFlzAAALEwAACxMBAJqcGAAABBdpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IlhNUCBDb3JlIDUuNC4wIj4KICAgPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4KICAgICAgPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIKICAgICAgICAgICAgeG1sbnM6eG1wTU09Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9tbS8iCiAgICAgICAgICAgIHhtbG5zOnN0UmVmPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvc1R5cGUvUmVzb3VyY2VSZWYjIgogICAgICAgICAgICB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iCiAgICAgICAgICAgIHhtbG5zOnRpZmY9Imh0dHA6Ly9ucy5hZG9iZS5jb20vdGlmZi8xLjAvIj4KICAgICAgICAgPHhtcE1NOkRlcml2ZWRGcm9tIHJkZjpwYXJzZVR5cGU9IlJlc291cmNlIj4KICAgICAgICAgICAgPHN0UmVmOmluc3RhbmNlSUQ+eG1wLmlpZDo5MjRBNENCNzY0MUYxMUU0QkZGM0NEMTVGQzBFN0RGODwvc3RSZWY6aW5zdGFuY2VJRD4KICAgICAgICAgICAgPHN0UmVmOmRvY3VtZW50SUQ+eG1wLmRpZDo5MjRBNENCODY0MUYxMUU0QkZGM0NEMTVGQzBFN0RGODwvc3RSZWY6ZG9jdW1lbnRJRD4KICAgICAgICAgPC94bXBNTTpEZXJpdmVkRnJvbT4KICAgICAgICAgPHhtcE1NOkRvY3VtZW50SUQ+eG1wLmRpZDo3NzVBRTI2OTY0MjAxMUU0QkZGM0NEMTVGQzBFN0RGODwveG1wTU06RG9jdW1lbnRJRD4KICAgICAgICAgPHhtcE1NOkluc3RhbmNlSUQ+eG1wLmlpZDo3NzVBRTI2ODY0MjAxMUU0QkZGM0NEMTVGQzBFN0RGODwveG1wTU06SW5zdGFuY2VJRD4KICAgICAgICAgPHhtcDpDcmVhdG9yVG9vbD5BZG9iZSBQaG90b3Nob3AgQ0MgMjAxNCAoTWFjaW50b3NoKTwveG1wOkNyZWF0b3JUb29sPgogICAgICAgICA8dGlmZjpPcmllbnRhdGlvbj4xPC90aWZmOk9yaWVudGF0aW9uPgogICAgICA8L3JkZjpEZXNjcmlwdGlvbj4KICAgPC9yZGY6UkRGPgo8L3g6eG1wbWV0YT4K8CAPjgAABXRJREFUWAmlWN1rXEUUPzN3kzS1sZWC+Fk1rR8FRfGLVqvGNtmkAfFB6mcfVHwWbW2DL81Srf+D7xaRPmtLQKkfIH0oKtgHFRFBJNYXKWi6u/fO8XfmzNy9m9zs7t0M3Dt3zsyc85sz5/xmdok2UJgPJTKdefZBdvU/uHXgEW2rfAOqh5/KTMaDcPVPmZ9lADuroFQ+rGY77ETmqZoxcFI6+xyZZJ7cShv1HPPMIS9H/7C6/UqrThYPecO/HByjyew7snY3OddGPYL6J7KtB4w5fzWOq6p/SE9N+ViiXdmbZGsCKIVhAZSifTe50bcUSBhXEVVlUMwNCy+kzPtvJkfvEmXYQ9KAJ6kzgbDAfPAWHdeobKPyBKJLuuWudgJeuY4cp9hKL8PLSBvybZSli+qgML6CtyrFlFCAMWcybs0+SglfCHYYdVGPtkViaI8xSxfivEFxVfTUGecV1/h9eEM+Za/EvACJDz4hN+hnc0oaRGGeNvq+BwbVoYDp55H6M9geAZh4SIgyKj4idymA2QOc1l+oShFFt6+7gpjaALYJmfU9Uh8Z5sRLEuBSN8UtcFrcyk2QMcZZxNjPZK+AIr5diXrQ17MM6KkppQBJdZ/yngKILMRMX0C2k+zIbrLZJMDWYbEFzwGQcFdyF7ktbyuKoKcnJKjt0490DxTwX/1WbNWCOAbuUJAy2cJF5rNlPL8b8/lfVKv9rVJxmozzYXecV6Z3DEoRfUHlFDBmTiB4t3kKkOAO5x4MTwjweDhT6rZDFo+YSBFbadQuCspcnzZK3z1BxVTm1vQehMsbCF5Rol7y0ei9cQ3ReeiJGcbjPuh9l7cpQS8efZ3bc3s9pYTbRSkiCHuCyg1ZewoZJzoiBXT0MQHUeGc7jbR9YQlsfMmDeRiSuIEoYl1QHQqov0hJsp9cJoA6xr2x6KnM3xg8FBJQHTcGGbyF+SZ5mtOZl/pRRCkoTV053/aOQ/9JSTEUbykYKVabiVyMIRmGtoKC8WJBC3qMOcn8zGYN+nKdpaCIptQjbuII0v1Of/qvv9WyLwASiuEtEVQUhVooQs7FXeSaR1QW7KwZuEqQUwBP70DXcQ2jrm1bNQOZ1nQAEkvuqSgo1liARAEdY56/bT2KKPFUvAWYBlZ1rT/1w9KL2v039hkloTHb8ZSPKe317+5XpAjozRratfYW0QUqp4B2/TEcEa91UUC38mIroTSb6AhM9Fp3RHUGJKwU8Sq3Zx4vo4guUDkFGEbq+q61FNBRTixHshzEeuaFHh4pDCn7lAnQC/2m/BaRr0YpQDJu9mVMOF1CAWUGVMZ0Dnn0J6wAJu+Dl+/hzOH4Kc+uoCjDuZhQlh02taXT0b70eVDx9JZUJW7+gCsHMsR5PwQFpRUiio21ujDnfsSg7YjDG8O2l84pCJ3eItyvcNr9uAz+G3GE7YsUcPUozjcBJOfJqq0tqPOfxhnZOucuU9s9bJKl+/DcBA8vwpiMkEX1KpEidpIzR3Wg4sBBGm4BPHc7HHdsAAoIhiSihDPNh2Z06SLzQxpLtvkBgP7mvdAfWKSId3ilfkekCCwpUoBrwPUTPSkgwOmqLC9re7KWx4WhyyEyuoaWNAJFJBP4gdbQ/kuSCAiM9vQ+qiVfA5AnHojyBNCBpW8NVM7OGrs0H0cw1+/Fxl3E5o+iFn39dKlNzeInjDn3jYJy9S9xWD5ZKeMUhVx5Ja4+Qch/DNH1ZHkBiYI46Z8ocSGo4wK/wgKfMrjYv0KJ/QhKcM/uF9wFNfknFmoTxFN0CmrHraBLvZCP7fkh2ThGmTts8E/JP2TGtvaPyV4KI6BeYwbpQ4i75pUa3P4euOkGTAENyC+SYYv8ktnofElns/w/YddGOOgi7hUAAAAASUVORK5CYII=";
	
	//Singleton
	private static DebugView instance = null;

	//Screen density
	private float scale;

	//UI Components
	private LinearLayout propertiesView = null;
	/**
	 * Engine layout that both the properties strip and the log panel are attached to and detached
	 * from; it is set once in create().
	 */
	private ViewGroup rootView = null;
	/**
	 * Maps each property name to its TextView so setPropertyText updates it in place; the first
	 * TextView sits inside propertyErrorWarningImagesLayout, not directly in propertiesView, which
	 * removeProperty has to handle.
	 */
	private HashMap<String, TextView> propertiesMap = new HashMap<String, TextView>();
	/**
	 * Built in create() with four tabs whose tags are "all", "console", TAB_ID_WARNINGS and
	 * TAB_ID_ERRORS.
	 */
	private TabHost tabHost;
	/**
	 * Full log panel; it is attached to rootView only while open, and its getParent() being null
	 * is how showTabActivityWithEntries avoids adding it twice.
	 */
	private RelativeLayout tabLayout;
	private Button optionsButton = null;
	/**
	 * Names listed in the Actions menu, in insertion order; addButton skips duplicates, and the
	 * list stays null until create() has run.
	 */
	private ArrayList<String>  actionNames = null;
	/**
	 * Corner for the properties strip, read by showLog: 0 top-left, 1 top-right, 2 bottom-left, 3
	 * bottom-right; any other value adds no alignment rule.
	 */
	private int propertyLocation = 0;

	/**
	 * Default status icon, visible from create() until a warning or error icon replaces it.
	 */
	private ImageView menuImageView = null;
	private ImageView warningImageView = null;
	private ImageView errorImageView = null;	
	/**
	 * Becomes true when the first property is created, so only that first TextView gets the status
	 * icons placed to its right.
	 */
	private boolean errorAndWarningImagesAdded = false;

	/**
	 * Wraps the first property TextView and errorWarningImagesLayout, so the icons follow that
	 * text in the strip.
	 */
	private RelativeLayout propertyErrorWarningImagesLayout = null;
	/**
	 * Holds all three icons as children with no position rules, so they overlap; which one shows
	 * depends only on visibility.
	 */
	private RelativeLayout errorWarningImagesLayout = null;
	
	/**
	 * Each of these four ListViews is returned by its tab's content factory, so giving one a new
	 * adapter changes what that tab shows.
	 */
	private ListView listAll;
	private ListView listConsole;
	private ListView listWarnings;
	private ListView listErrors;
	/**
	 * Set by showLog and cleared by hideLog only when the strip was attached; showErrorImage and
	 * showWarningImage do nothing while it is false.
	 */
	private boolean shown = false;

	//Tab ids
	private static final String TAB_ID_ERRORS = "error";
	/**
	 * Tab tags compared in onTabChanged to decide whether the notice dialog may appear.
	 */
	private static final String TAB_ID_WARNINGS = "warning";
	
	//Used for proving that DebugView do not remind the user about the Canvas+ Error/Warning message again
	private native void nativeDoNotShowDebugServiceViewErrorWarningMessageAgain();
	/**
	 * Native flag read on every tab change; once it is set, the notice dialog is never built
	 * again.
	 */
	private native boolean nativeGetDoNotShowDebugServiceViewErrorWarningMessageAgain();
	/**
	 * Text of the notice dialog; a null or empty result means no dialog is shown.
	 */
	private native String nativeGetErrorAndWarningMessage();

	/**
	 * Converts dip values to pixel values. Needed because of variable screen resolution.
	 * @param densityPixels The number of dp values to be converted
	 * @return pixelValues The resulting number of pixels
	 */
	public int fromdp(int densityPixels) {
		// Adds 0.5 before the int cast to round to the nearest pixel: at scale 1.5, 3 dp gives 4.5
		// + 0.5 = 5.0, which is 5 px. scale is 0 until create() runs, so any call before that
		// returns 0.
		return (int) (densityPixels * scale + 0.5f);
	}

	/**
	 * Returns a ListView with an empty placeholder adapter; setTabHostLogEntries later replaces
	 * the adapter with a DebugListAdapter.
	 */
	public ListView createListLayout(Context ctx) {

		ListView lv = new ListView(ctx);
		ListAdapter la = new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, new String[] {});
		lv.setAdapter(la);
		return lv;
	}

	/**
	 * Builds the properties view, the log tab layout and the error/warning images.
	 */
	public void create() {
		// Needs the activity to exist, and because it builds views it must run on the UI thread,
		// which is why init() posts it.
		Activity currentActivity = NativeApplication.getInstance().getActivity();
		
		// Display density, used only by fromdp to turn dp into pixels.
		scale = currentActivity.getResources().getDisplayMetrics().density;

		// Retrieve the main layout from the engine
		rootView = NativeApplication.getInstance().getLayout();
		
		//Properties view
		propertiesView = new LinearLayout(currentActivity);
		propertiesView.setBackgroundColor(Color.BLACK);
		propertiesView.setPadding(5, 5, 5, 5);
		propertiesView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		/***********
		 * TAB layout
		 ***********/
		tabLayout = new RelativeLayout(currentActivity);
		tabLayout.setBackgroundColor(Color.BLACK);
		// Fills the root layout, so while it is attached the panel covers the engine view.
		tabLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		//Close button
		Button btnClose = new Button(currentActivity);
		btnClose.setText("Close");
		// Close only detaches the panel; its lists and adapters stay in place, so opening it again
		// reuses them.
		btnClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rootView.removeView(tabLayout);
			}
		});
		// Fixed ids are needed so the RelativeLayout rules below can refer to this button: the
		// Clear button sits RIGHT_OF it and the TabHost sits BELOW it.
		btnClose.setId(1);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		tabLayout.addView(btnClose, params);

		//Delete Log button
		Button btnClear = new Button(currentActivity);
		btnClear.setText("Clear");
		btnClear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empties all four tabs at once and then tells native code to drop its log, so the
				// next request starts from an empty log.
				setTabHostLogEntries(new String[]{});
				nativeClearLog();
			}
		});
		btnClear.setId(2);
		RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Places Clear right of Close, using the id given to Close just above.
		deleteParams.addRule(RelativeLayout.RIGHT_OF , btnClose.getId());
		tabLayout.addView(btnClear, deleteParams);

		//Options button
		actionNames = new ArrayList<String>();
		optionsButton = new Button(currentActivity);
		optionsButton.setText("Actions");
		// actionsMenuListener is a field initializer, so it already exists by the time create()
		// runs on the instance.
		optionsButton.setOnClickListener(actionsMenuListener);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tabLayout.addView(optionsButton, buttonParams);
		
		//Retrieve the images and infer their dimensions
		byte[] menuImageBase64 = Base64.decode(MENU_IMAGE_BASE64, Base64.DEFAULT);
		Bitmap menuImageBitmap = BitmapFactory.decodeByteArray(menuImageBase64, 0, menuImageBase64.length);

		byte[] errorImageBase64 = Base64.decode(ERROR_IMAGE_BASE64, Base64.DEFAULT);
		Bitmap errorImageBitmap = BitmapFactory.decodeByteArray(errorImageBase64, 0, errorImageBase64.length);
		
		byte[] warningImageBase64 = Base64.decode(WARNING_IMAGE_BASE64, Base64.DEFAULT);
		Bitmap warningImageBitmap = BitmapFactory.decodeByteArray(warningImageBase64, 0, warningImageBase64.length);
		
		menuImageView = new ImageView(currentActivity);
		menuImageView.setImageBitmap(menuImageBitmap);
		// The menu icon starts visible and the warning and error icons start invisible; the show
		// and hide methods only switch visibility from this state.
		menuImageView.setVisibility(View.VISIBLE);

		warningImageView = new ImageView(currentActivity);
		warningImageView.setImageBitmap(warningImageBitmap);
		warningImageView.setVisibility(View.INVISIBLE);

		errorImageView = new ImageView(currentActivity);
		errorImageView.setImageBitmap(errorImageBitmap);
		errorImageView.setVisibility(View.INVISIBLE);

		propertyErrorWarningImagesLayout = new RelativeLayout(currentActivity);
		errorWarningImagesLayout = new RelativeLayout(currentActivity);
		
		//Set the scaling to the images (if the images are needed to be bigger than the current resolution)
		int screenWidth 	= NativeApplication.getInstance().getWidth();
		int screenHeight 	= NativeApplication.getInstance().getHeight();
		
		// The longer screen side sets the target size: on a 1920 x 1080 screen widthIsLonger is
		// true, maxDimension is 1920 and desiredSize is 1920 * 0.02 = 38.4 px.
		boolean widthIsLonger = screenWidth > screenHeight;
		
		int maxDimension = widthIsLonger ? screenWidth:screenHeight;
		
		float desiredSize = maxDimension * SCREEN_SIZE_PERCENTAGE_FOR_IMAGES;
		
		//Scale the menu, error and warning images
		int menuImageWidth = menuImageBitmap.getWidth();
		int menuImageHeight = menuImageBitmap.getHeight();
		
		// Divides by the image side that matches the screen's longer side; for example, a 24 px
		// wide image on the screen above gets a scale of 38.4 / 24 = 1.6.
		float desiredImageScale = desiredSize / (widthIsLonger ? menuImageWidth : menuImageHeight);
		
		// Only enlarges: a scale of 1.0 or less leaves the view at the bitmap's own size, since
		// the image is never shrunk here.
		if (desiredImageScale > 1.0) {
			
			float finalImageWidth = menuImageWidth  *  desiredImageScale;
			float finalImageHeight = menuImageHeight *  desiredImageScale;		
			
			// Sets a minimum size rather than a fixed one, so the view can grow but never drops
			// below the scaled size; with a scale of 1.6, a 24 x 24 image becomes 38 x 38 after
			// the int cast.
			menuImageView.setMinimumWidth((int)finalImageWidth);
			menuImageView.setMinimumHeight((int)finalImageHeight);
		}
		
		int errorImageWidth = errorImageBitmap.getWidth();
		int errorImageHeight = errorImageBitmap.getHeight();
		
		// Same rule as for the menu image, applied to the error bitmap's own dimensions.
		desiredImageScale = desiredSize / (widthIsLonger ? errorImageWidth : errorImageHeight);
		
		if (desiredImageScale > 1.0) {
			
			float finalImageWidth = errorImageWidth  *  desiredImageScale;
			float finalImageHeight = errorImageHeight *  desiredImageScale;		
			
			errorImageView.setMinimumWidth((int)finalImageWidth);
			errorImageView.setMinimumHeight((int)finalImageHeight);
		}
		
		
		int warningImageWidth = warningImageBitmap.getWidth();
		int warningImageHeight = warningImageBitmap.getHeight();
		
		// Same rule again, now for the warning bitmap.
		desiredImageScale = desiredSize / (widthIsLonger ? warningImageWidth : warningImageHeight);
		
		if (desiredImageScale > 1.0) {
			
			float finalImageWidth = warningImageWidth  *  desiredImageScale;
			float finalImageHeight = warningImageHeight *  desiredImageScale;		
			
			warningImageView.setMinimumWidth((int)finalImageWidth);
			warningImageView.setMinimumHeight((int)finalImageHeight);
		}
		
		// The three icons are added with no rules, so they overlap at the same spot; hiding the
		// two others is what makes one visible.
		errorWarningImagesLayout.addView(menuImageView);
		errorWarningImagesLayout.addView(warningImageView);
		errorWarningImagesLayout.addView(errorImageView);

		//TabHost
		tabHost = new TabHost(currentActivity, null);
		//Tabs
		TabWidget tw = new TabWidget(currentActivity);
		// TabHost.setup() looks for children with the ids android.R.id.tabs and
		// android.R.id.tabcontent, so these ids must be set before setup() is called.
		tw.setId(android.R.id.tabs);
		// The tab bar is 120 px tall, and the content frame below is padded by the same 120 px.
		tabHost.addView(tw, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 120));
		//Contents
		FrameLayout frm = new FrameLayout(currentActivity);
		frm.setId(android.R.id.tabcontent);
		// TabHost is a FrameLayout, so its children overlap; this top padding moves the lists
		// below the 120 px tab bar, and the two numbers must change together.
		frm.setPadding(0, 120, 0, 0);
		tabHost.addView(frm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		//Setup TabHost
		tabHost.setup();

		//Tabs
		listAll = createListLayout(currentActivity);
		listConsole = createListLayout(currentActivity);
		listWarnings = createListLayout(currentActivity);
		listErrors = createListLayout(currentActivity);

		//Create the tab spec objects
		//All
		TabSpec allTabSpec = tabHost.newTabSpec("all");
		allTabSpec.setIndicator("All");
		// The factory returns the same prebuilt ListView every time, so later adapter changes on
		// listAll show up in this tab.
		allTabSpec.setContent(new TabContentFactory() {

			public View createTabContent(String tag) {
				return listAll;
			}
		} );
		tabHost.addTab(allTabSpec);
		//Console
		TabSpec consoleTabSpec = tabHost.newTabSpec("console");
		consoleTabSpec.setIndicator("Console");
		consoleTabSpec.setContent(new TabContentFactory() {

			public View createTabContent(String tag) {
				return listConsole;
			}
		} );
		tabHost.addTab(consoleTabSpec);
		//Warning
		TabSpec warningsTabSpec = tabHost.newTabSpec(TAB_ID_WARNINGS);
		warningsTabSpec.setIndicator("Warnings");
		warningsTabSpec.setContent(new TabContentFactory() {

			public View createTabContent(String tag) {
				return listWarnings;
			}
		} );
		tabHost.addTab(warningsTabSpec);
		//Error
		TabSpec errorsTabSpec = tabHost.newTabSpec(TAB_ID_ERRORS);
		errorsTabSpec.setIndicator("Errors");
		errorsTabSpec.setContent(new TabContentFactory() {

			public View createTabContent(String tag) {
				return listErrors;
			}
		} );
		tabHost.addTab(errorsTabSpec);


		//Add elements to the layout
		RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Puts the tab host under the button row by referring to the Close button's id.
		tabParams.addRule(RelativeLayout.BELOW, btnClose.getId());
		tabLayout.addView(tabHost, tabParams);
	}

	/**
	 * Starts the debug view service requesting the log to native side.
	 */
	public void showTabs() {
		// Only sends the request to native code; the tabs are filled and shown when entries come
		// back through setLogEntries.
		nativeRequestLog();
	}
	
	
	/**
	 * Fills the Tab widgets with the log entries
	 * @param entries The log (including Console, Warning, Error)
	 */
	public void setTabHostLogEntries(String[] entries) {
		//Create the adapters
		Context ctx = NativeApplication.getInstance().getActivity();

		// Every entry goes into all; only entries with logType 1, 2 or 3 are also added to one of
		// the other three lists.
		ArrayList<DebugEntry> all = new ArrayList<DebugEntry>();
		ArrayList<DebugEntry> console = new ArrayList<DebugEntry>();
		ArrayList<DebugEntry> warnings = new ArrayList<DebugEntry>();
		ArrayList<DebugEntry> errors = new ArrayList<DebugEntry>();

		// Log types: 1 console, 2 warning, 3 error
		for (int i = entries.length - 1; i >= 0; --i) {
			DebugEntry entry = new DebugEntry(entries[i]);
			all.add(entry);
			if (entry.logType == 1) {
				console.add(entry);
			} else if (entry.logType == 2) {
				warnings.add(entry);
			} else if (entry.logType == 3) {
				errors.add(entry);
			}
		}

		// New adapters are built on every call, including when the Clear button passes an empty
		// array; the tab ListViews stay the same.
		listAll.setAdapter(new DebugListAdapter(ctx, all));
		listConsole.setAdapter(new DebugListAdapter(ctx, console));
		listWarnings.setAdapter(new DebugListAdapter(ctx, warnings));
		listErrors.setAdapter(new DebugListAdapter(ctx, errors));

		// Replaced on every call; the check inside reads the adapters that are current when a tab
		// is selected, not the ones from this call.
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {

				@Override
				public void onTabChanged(String tabId) {
					// The dialog appears only when the native flag is not set, the message is not
					// empty, and the selected tab is Errors or Warnings with at least one entry;
					// selecting Errors while it is empty shows nothing.
					String message = nativeGetErrorAndWarningMessage();
					boolean doNotShowDebugServiceViewErrorWarningMessageAgain = nativeGetDoNotShowDebugServiceViewErrorWarningMessageAgain();
					if (!doNotShowDebugServiceViewErrorWarningMessageAgain) {
						if (message != null && !message.equals("")) {
							if ((tabId.equals(TAB_ID_ERRORS) && ((DebugListAdapter)listErrors.getAdapter()).getEntriesSize() > 0) ||
									(tabId.equals(TAB_ID_WARNINGS) && ((DebugListAdapter)listWarnings.getAdapter()).getEntriesSize() > 0)) {
								// The chosen button is passed as which; only the negative button
								// stores the native flag, and any other choice just closes the
								// dialog, so it can appear again on a later tab change.
								AlertDialog alertDialog = GUIUtils.createAlertDialog(NativeApplication.getInstance().getActivity(), "Important Message", message, new DialogInterface.OnClickListener() {
						 			@Override
					     			public void onClick(DialogInterface dialog, int which) {
					     				if (which == DialogInterface.BUTTON_NEGATIVE) {
					     					nativeDoNotShowDebugServiceViewErrorWarningMessageAgain();
					     				}
					     			}
					     		}, 2, "Ok", "Don't remind me again", "");
				      			alertDialog.show();
							}
						}
					}
				}
			} );
	}
	
	/**
	 * Displays a Tab Activity for logging purposes.
	 * It will contain a list for each kind of log message: console/warning/error.
	 * @param entries The log entries
	 */
	public void showTabActivityWithEntries(String[] entries) {
		// Entries are set before the layout is attached, so the tabs are filled when they appear.
		// While it is already open, the new entries replace the shown ones in place.
		setTabHostLogEntries(entries);
		//Add to the layout
		if (tabLayout.getParent() == null) rootView.addView(tabLayout);
	}

	/**
	 * Displays the properties information on the view.
	 */
	public void showLog() {
		// Set before any check, so the icon methods act as soon as showLog has run.
		shown = true;
		// Detaches and then re-adds the strip so that new LayoutParams built from the current
		// propertyLocation take effect.
		if (propertiesView.getParent() != null) rootView.removeView(propertiesView);
		if (propertiesView.getParent() == null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Example: a location of 3 adds ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT, putting
			// the strip in the bottom-right corner.
			switch (propertyLocation) {
			case 0:
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				break;
			case 1:
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				break;
			case 2:
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				break;
			case 3:
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				break;
			default:
				break;
			}
			rootView.addView(propertiesView, params);
		}
	}

	/**
	 * Hides the properties information from the view.
	 */
	public void hideLog() {
		// shown is cleared only when the strip was actually attached; if it was never attached,
		// nothing changes.
		if (propertiesView.getParent() != null) {
			rootView.removeView(propertiesView);
			shown = false;
		}
	}

	/**
	 * Sets the value of the property, creating the view if needed.
	 * @param propertyName The name of the property
	 * @param propertyValue The content of the property
	 */
	public void setPropertyText(String propertyName, String propertyValue) {
		// propertiesView is null until create() runs, so properties set before that are ignored
		// and not stored.
		if (propertiesView != null) {
			TextView text = propertiesMap.get(propertyName);
			// A missing entry means a new property: its TextView is built, placed and stored in
			// propertiesMap; an existing one only gets its text updated below.
			if (text == null) {
				text = new TextView(NativeApplication.getInstance().getActivity());
				text.setClickable(false);
				text.setBackgroundColor(Color.TRANSPARENT);
				text.setPadding(5, 0, 10, 0);

				// The same listener is set again for every new property; tapping anywhere on the
				// strip asks native code for the log.
				propertiesView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						showTabs();
					}
				});

				text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

				// The first property gets id 666 so the icon layout can be placed RIGHT_OF it, and
				// that pair is added to the strip as one child.
				if (!errorAndWarningImagesAdded) {
					text.setId(666);
					
					errorAndWarningImagesAdded = true;
					
					propertyErrorWarningImagesLayout.addView(text);

					RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

					rlp.addRule(RelativeLayout.RIGHT_OF , text.getId());
					rlp.addRule(RelativeLayout.CENTER_VERTICAL);
					
					propertyErrorWarningImagesLayout.setPadding(0,0, 10, 0);
					propertyErrorWarningImagesLayout.addView(errorWarningImagesLayout, rlp);
					
					
					propertiesView.addView(propertyErrorWarningImagesLayout);
				} else {

					// Later properties are added straight to propertiesView, which is horizontal
					// by default, so each appears to the right of those before it.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER_VERTICAL;
					propertiesView.addView(text, params);
				}

				propertiesMap.put(propertyName, text);
			}
			text.setTextColor(Color.WHITE);
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			// Shown as name and value joined by a colon with no space, for example "fps:60".
			text.setText(propertyName + ":" + propertyValue);
		}
	}

	/**
	 * Removes the given property if found.
	 * @param propertyName The name of the property to be removed
	 */
	public void removeProperty(String propertyName) {
		if (propertiesView != null) {
			View v = propertiesMap.get(propertyName);
			if (v != null) {
				// For the first property the TextView's parent is the wrapper that also holds the
				// icons, so the whole wrapper, icons included, is removed from the strip.
				if (v.getParent() != propertiesView)
					v = (View) v.getParent();
				propertiesView.removeView(v);
				propertiesMap.remove(propertyName);
			}
		}
	}

	/**
	 * Specifies where the properties view must be drawn.
	 * @param location Position (0: top-left, 1: top-right, 2: bottom-left, 3: bottom-right)
	 */
	public void setPropertiesLocation(int location) {
		int prevLocation = propertyLocation;
		propertyLocation = location;
		// Moves the strip only when the corner actually changes and the strip is attached; hideLog
		// and then showLog re-add it with the new rules.
		if (prevLocation != location && propertiesView != null && propertiesView.getParent() != null) {
			hideLog();
			showLog();
		}
	}

	/**
	 * Initializes the singleton.
	 */
	public static void init() {
		// instance is set at once, but its views exist only after create() has run on the UI
		// thread. Until then, fields such as rootView, tabHost and actionNames are null.
		instance = new DebugView();
		// create() is posted, so when init() returns the views may not exist yet; calls that are
		// posted after this one run after it on the UI thread.
		NativeApplication.getInstance().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.create();
			}
		});
	}

	/**
	 * Destroys the singleton.
	 */
	public static void end() {
		// Only clears the reference; the image methods then return early, because each checks
		// instance for null first.
		instance = null;
	}

	/**
	 * Shows the DebugView
	 */
	public static void showDebugView() {
		// View changes must happen on the UI thread, so this and the other static setters post a
		// Runnable instead of acting on the caller's thread.
		NativeApplication.getInstance().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.showLog();
				
			}
		});
	}

	/**
	 * Hides the DebugView
	 */
	public static void hideDebugView() {
		NativeApplication.getInstance().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.hideLog();
			}
		});
	}

	/**
	 * Adds a new debugging action to the actions menu
	 * @param name The name of the action
	 */
	public static void addButton(final String name) {

		NativeApplication.getInstance().getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Duplicate names are ignored, and a new name appears the next time the Actions
				// menu is opened.
				if (!instance.actionNames.contains(name)) {
					instance.actionNames.add(name);
				}
			}
		});
	}

	/**
	 * Initializes the setPropertyView command.
	 * @param propertyName The name of the property to be set
	 * @param propertyValue The content of the property
	 */
	public static void setPropertyView(final String propertyName, final String propertyValue) {
		NativeApplication.getInstance().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The Runnable captures the arguments, so they are applied in posting order with
				// the other posted calls.
				instance.setPropertyText(propertyName, propertyValue);
			}
		});
	}

	/**
	 * Initializes the removePropertyView command.
	 * @param propertyName The name of the property to be removed
	 */
	public static void removePropertyView(final String propertyName) {
		NativeApplication.getInstance().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.removeProperty(propertyName);
			}
		});
	}

	/**
	 * Initializes the setPropertiesLocationView command.
	 * @param location Position: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right
	 */
	public static void setPropertiesLocationView(final int location) {
		NativeApplication.getInstance().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.setPropertiesLocation(location);
			}
		});
	}

	/**
	 * Initializes the initLogView command.
	 * @param entries The log entries
	 */
	public static void setLogEntries(String[] entries) {
		// Unlike the other setters, this is not posted; it runs showTabActivityWithEntries
		// directly on the caller's thread.
		instance.showTabActivityWithEntries(entries);
	}

	/**
	 * Invoked from native side to refresh the logs
	 */
	public static void refresh() {
		// Sends a new log request; the tabs change only once entries come back through
		// setLogEntries.
		instance.showTabs();
	}
	
	/**
	 * Does nothing when there is no instance or the properties strip has not been shown; otherwise
	 * it hides the menu and warning icons so only the error icon is visible.
	 */
	public static void showErrorImage() {
		
		if (instance == null)
			return;
		
		if (!instance.shown)
			return;
		
		if (instance.errorImageView != null) {
			NativeApplication.getInstance().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.menuImageView.setVisibility(View.INVISIBLE);
					instance.warningImageView.setVisibility(View.INVISIBLE);
					instance.errorImageView.setVisibility(View.VISIBLE);
				}
			});		
		}
	}
	
	
	public static void showWarningImage() {
		if (instance == null)
			return;

		if (!instance.shown)
			return;
		
		// Checked here and again inside the Runnable, because the error icon may become visible
		// between posting and running; an error icon already showing keeps its place over the
		// warning.
		if (instance.warningImageView != null &&
			instance.errorImageView.getVisibility() == View.INVISIBLE) {  //Display warning only if ERROR wasn't displayed before
			
			NativeApplication.getInstance().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.menuImageView.setVisibility(View.INVISIBLE);
					if (instance.errorImageView.getVisibility() != View.VISIBLE) {
						instance.warningImageView.setVisibility(View.VISIBLE);
					}
				}
			});		
		}
	}
	
	/**
	 * Does not check shown; after hiding the error icon, it brings back the menu icon only if no
	 * warning is visible, so a pending warning stays on screen.
	 */
	public static void hideErrorImage() {
		if (instance == null)
			return;
		
		if (instance.errorImageView != null) {
			NativeApplication.getInstance().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.errorImageView.setVisibility(View.INVISIBLE);
					if (instance.warningImageView.getVisibility() != View.VISIBLE) {
						instance.menuImageView.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}
	
	/**
	 * Mirrors hideErrorImage: after hiding the warning icon, the menu icon returns only if the
	 * error icon is not visible.
	 */
	public static void hideWarningImage() {
		if (instance == null)
			return;
		
		if ( instance.warningImageView != null) {
			NativeApplication.getInstance().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					instance.warningImageView.setVisibility(View.INVISIBLE);
					if (instance.errorImageView.getVisibility() != View.VISIBLE) {
						instance.menuImageView.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	/**
	 * OnClickListener of the Actions button.
	 * By touching it, a pop-up with Debug Service actions will appear.
	 */
	private View.OnClickListener actionsMenuListener = new View.OnClickListener() {

		//Show a pop up menu containing all actions.
		@Override
		public void onClick(View v) {
			// Builds a new dialog on each click, so actions added since the last click are
			// included.
			AlertDialog.Builder builder = new AlertDialog.Builder(NativeApplication.getInstance().getActivity());
			builder.setTitle("DebugView actions");

			// The menu is a snapshot of the action names at click time. The chosen index is looked
			// up in actionNames again when the callback runs.
			String[] items = actionNames.toArray(new String[actionNames.size()]);

			builder.setItems(items, new DialogInterface.OnClickListener() {
					//Register clicks on menu items
					public void onClick(DialogInterface dialog, final int item) {
						// Closes the log panel before the action runs, so the action's effect is
						// seen on the engine view.
						instance.rootView.removeView(instance.tabLayout);
						// Hands the native callback to NativeApplication.processEvent instead of
						// calling it here in the dialog's click handler.
						NativeApplication.getInstance().processEvent(new Runnable() {

                                public void run() {
                                    // The name is read from actionNames by index when the Runnable
                                    // runs, not from the items snapshot taken when the menu
                                    // opened.
                                    nativeButtonCallback(actionNames.get(item));
                                }
                            });
					}
				} ).show();
		}
	};

	/**
	 * Native method for calling the native callback.
	 * @param buttonName The name of the selected action
	 */
	public static native void nativeButtonCallback(String buttonName);
	/**
	 * Called by the Clear button after the tabs have been emptied locally.
	 */
	public static native void nativeClearLog();
	/**
	 * Called by showTabs, either from a tap on the properties strip or through refresh().
	 */
	public static native void nativeRequestLog();


	
}
