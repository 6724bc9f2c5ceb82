globalThis.resolve = function (params, config) {
  themeBridge.finish(JSON.stringify({ query: params.query, base_url: config.base_url }));
};
