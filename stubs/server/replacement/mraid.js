// MRAID 2.0 for the replacement server: mraid.* calls go to the SDK as mraid://command?params URLs,
// and the SDK answers through window.mraidbridge (ready, change and error events).
(function () {
	var listeners = {}, props = { state: 'loading', placementType: 'inline', expandProperties: {}, orientationProperties: {} };

	function call(command, params) {
		var query = [];
		for (var key in params || {}) {
			query.push(encodeURIComponent(key) + '=' + encodeURIComponent(params[key]));
		}
		window.location = 'mraid://' + command + (query.length ? '?' + query.join('&') : '');
	}

	function fire(event, args) {
		var list = (listeners[event] || []).slice();
		for (var i = 0; i < list.length; i++) {
			list[i].apply(null, args || []);
		}
	}

	window.mraid = {
		getVersion: function () { return '2.0'; },
		getState: function () { return props.state; },
		getPlacementType: function () { return props.placementType; },
		isViewable: function () { return props.state !== 'hidden'; },
		addEventListener: function (event, listener) { (listeners[event] = listeners[event] || []).push(listener); },
		removeEventListener: function (event, listener) {
			var list = listeners[event] || [];
			for (var i = list.length - 1; i >= 0; i--) {
				if (!listener || list[i] === listener) list.splice(i, 1);
			}
		},
		getExpandProperties: function () { return props.expandProperties; },
		setExpandProperties: function (p) { props.expandProperties = p; call('setExpandProperties', p); },
		getOrientationProperties: function () { return props.orientationProperties; },
		setOrientationProperties: function (p) { props.orientationProperties = p; call('setOrientationProperties', p); },
		useCustomClose: function (b) { call('useCustomClose', { useCustomClose: !!b }); },
		close: function () { call('close'); },
		open: function (url) { call('open', { url: url }); },
		playVideo: function (uri) { call('playVideo', { uri: uri }); },
		storePicture: function (uri) { call('storePicture', { uri: uri }); },
		createCalendarEvent: function (p) { call('createCalendarEvent', p); }
	};

	window.mraidbridge = {
		fireReadyEvent: function () { fire('ready'); },
		fireChangeEvent: function (changed) {
			for (var key in changed) props[key] = changed[key];
			if ('state' in changed) fire('stateChange', [props.state]);
			if ('size' in changed) fire('sizeChange', [changed.size.width, changed.size.height]);
		},
		fireErrorEvent: function (message, action) { fire('error', [message, action]); }
	};

	call('ready');
})();
